package g.e.a.j.b;

import android.content.Context;

/**
 * Stand-in for the matting library's context holder (not served): App hands it the application.
 */
public final class c {
    public static Context a;
}
