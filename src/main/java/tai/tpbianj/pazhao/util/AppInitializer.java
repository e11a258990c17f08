/*
 * Setup run at startup: gives utilcode's Utils the Application, then passes p.setDomain the
 * api.baseUrl system property, or ApiConfig.baseUrl when that property is unset.
 */
package tai.tpbianj.pazhao.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.pelnemex.sfour.entity.ApiConfig;

import j.f.i.p;

/**
 * What the app sets up when it starts.
 */
public final class AppInitializer {

    public static void init(Application app) {
        // SPUtils and the other utilcode helpers work on this application
        Utils.init(app);
        // requests go to the config server; -Dapi.baseUrl points them at another one (e.g. stubs/server)
        p.setDomain(System.getProperty("api.baseUrl", ApiConfig.baseUrl));
    }
}
