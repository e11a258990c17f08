package tai.tpbianj.pazhao;

import android.content.Context;
import android.os.Environment;

import bin.mt.signature.KillerApplication;

import com.qmuiteam.qmui.arch.e_2;
import com.quexin.pickmedialib.j_2;
import com.umeng.commonsdk.UMConfigure;

import g.e.a.j.b.c;

import java.io.File;

import org.litepal.LitePal;
import org.litepal.R;

import tai.tpbianj.pazhao.ad.AdConfig;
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
        e.o.a.l(this);
    }

    public String getSavePath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = file.getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(j_2.b(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        g.c.a.j_2.i(true);
        LitePal.initialize(this);
        e_2.d(this);
        AppInitializer.init(this);
        c.a = this;
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(com.tanig.meujo.uixt.R.string.channel));

    }
}
