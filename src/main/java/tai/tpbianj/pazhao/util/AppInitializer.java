package tai.tpbianj.pazhao.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * What the app sets up when it starts.
 */
public final class AppInitializer {

    public static void init(Application app) {
        // SPUtils and the other utilcode helpers work on this application
        Utils.init(app);
    }
}
