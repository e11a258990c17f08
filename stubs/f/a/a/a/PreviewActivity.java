package f.a.a.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Part of the image preview stand-in (see a): one picture, full screen on black; a tap closes it
 * when the caller asked for that.
 */
public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setAlpha(0f);
        image.animate().alpha(1f).setDuration(getIntent().getIntExtra("duration", 0));
        if (getIntent().getBooleanExtra("clickClose", false)) {
            image.setOnClickListener(v -> finish());
        }
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(image);
    }
}
