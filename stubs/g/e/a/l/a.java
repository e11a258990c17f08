package g.e.a.l;

/**
 * Part of the matting stand-in (see com.zero.magicshow.matting.MattingView): one matting type of
 * the type list.
 */
public class a {
    public final int type;
    public final String name;

    public a(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /** The type: a brush size (0 and up), MattingView.ERASER or MattingView.LASSO. */
    public int a() {
        return type;
    }
}
