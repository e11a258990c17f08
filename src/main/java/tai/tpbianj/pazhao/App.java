/*
 * Sets up the application process: it keeps itself in a static instance that other screens reach
 * through getInstance, installs multidex before any other startup work, and runs one-time library
 * setup in onCreate. getSavePath builds the public picture folder that the app's own files go into
 * and creates it on demand. The instance is assigned at the start of onCreate, so getInstance
 * returns null until the system has created the application.
 */
package tai.tpbianj.pazhao;

import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import bin.mt.signature.KillerApplication;

import com.qmuiteam.qmui.arch.e_2;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import g.e.a.j.b.c;

import java.io.File;

import org.litepal.LitePal;
import com.tanig.meujo.uixt.R;

import com.pelnemex.sfour.common.AppConfig;
import tai.tpbianj.pazhao.util.AppInitializer;

public class App extends KillerApplication {

    private static App instance;

    public App() {
        super(0);
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can be loaded during the setup calls in onCreate.
        MultiDex.install(this);
    }

    public String getSavePath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is the public Pictures folder plus "/" and the app_name string, so renaming
        // the app in resources changes where pictures are read and written.
        String path = file.getAbsolutePath() + "/" + getText(R.string.app_name);
        // The folder is created if it is missing. The true/false result is only printed, and the
        // path is returned either way.
        System.out.println(FileUtils.createOrExistsDir(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before any other call so that code reached from the setup calls below can
        // already use getInstance.
        instance = this;
        g.c.a.j_2.i(true);
        LitePal.initialize(this);
        e_2.d(this);
        AppInitializer.init(this);
        c.a = this;
        // Umeng is pre-initialised here with the configured app key and the channel string
        // resource.
        UMConfigure.preInit(this, AppConfig.umengAppKey, getString(com.tanig.meujo.uixt.R.string.channel));

    }
}
