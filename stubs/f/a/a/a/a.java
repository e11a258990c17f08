package f.a.a.a;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the image preview library (not served): J() opens PreviewActivity with the picture
 * set by G(); see there.
 */
public class a {
    private static final a INSTANCE = new a();
    private Context context;
    private String image;
    private boolean clickClose;
    private int duration;

    public static a l() {
        return INSTANCE;
    }

    public void F(Context context) {
        this.context = context;
    }

    /** The picture's path. */
    public void G(String image) {
        this.image = image;
    }

    /** Whether a tap closes the preview. */
    public void H(boolean clickClose) {
        this.clickClose = clickClose;
    }

    /** How long the picture takes to fade in, in ms. */
    public void I(int duration) {
        this.duration = duration;
    }

    public void J() {
        context.startActivity(new Intent(context, PreviewActivity.class).putExtra("image", image)
                .putExtra("clickClose", clickClose).putExtra("duration", duration));
        context = null;
    }
}
