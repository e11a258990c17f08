/*
 * Runs the app's real launch path against a local config server: the launcher fetches config,
 * applies the ad flags and opens the main screen, and the camera screen saves a photo into the
 * app's save folder. The server is started once per class and each test writes the JSON it should
 * serve before launching, so tests share the server but not its answer. The config result lives in
 * static fields of AppConfig and BaseActivity, which the tests read after launch.
 */
package tai.tpbianj.pazhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelnemex.sfour.activity.LauncherActivity;
import com.pelnemex.sfour.common.AppConfig;
import com.pelnemex.sfour.common.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.tpbianj.pazhao.activty.CameraActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // The server has to be up and its URL published before any launcher runs, hence
        // class-level setup.
        TestServer.start();
    }

    /** Starts the launcher as Android does and follows it to the screen it opens: the main one. */
    private static MainActivity launch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Config arrives on another thread, so the looper is idled until the launcher has
        // finished; the intent it started then leads to the main screen.
        TestServer.await(launcher::isFinishing);
        return Pictures.start(MainActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    private static void launch(String answer) throws Exception {
        // Serves the given object as the answer under key '9' of api/queryConfigByKey; single
        // quotes turn into double quotes when written.
        TestServer.answer("{'api/queryConfigByKey': {'9': " + answer + "}}");
        launch();
    }

    /** The README's start command: config server on stubs/server/config.json, launcher, main screen. */
    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        // The path is relative to the working directory the tests run in.
        TestServer.answer(Files.readString(Paths.get("stubs/server/config.json")));
        MainActivity main = launch();
        View screen = main.getWindow().getDecorView();
        // After setup the decor view is measured and laid out, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream throws if the target folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(3, main.tabSegment.getTabCount());
        System.out.println("Screen shown: " + main.getLocalClassName() + ", tab "
                + main.tabSegment.getTab(main.tabSegment.getSelectedIndex()).getText() + " (target/main-screen.png)");
    }

    @Test
    public void configAnswersSetTheAdFlags() throws Exception {
        // Reset first: the flag is static and an earlier launch may have left it true.
        AppConfig.adClosed = false;
        // status 0 with this channel at 1.5 closes ads; adMode other than 1..5 keeps vacation; adDelay in minutes
        launch("{'code': 200, 'vacation': 4, 'obj': {'status': '0', 'vivo': '1.5', 'adMode': '7', 'adDelay': '2'}}");
        assertTrue(AppConfig.adClosed);
        assertEquals(4, AppConfig.adMode);
        // adDelay 2 minutes is 2 × 60 × 1000 = 120000 ms.
        assertEquals(120000, BaseActivity.adDelayMillis);
        // without a map closeAd alone decides
        launch("{'code': 200, 'closeAd': 0}");
        // The flag goes back to false, so each launch recomputes it rather than only ever setting
        // it.
        assertFalse(AppConfig.adClosed);
        // "zol" while the store reviews this version: no splash ad
        SPUtils.getInstance().put("vivo", AppUtils.getAppVersionName());
        launch("{'code': 200, 'obj': {'zol': '1', 'adMode': '3'}}");
        assertEquals(3, AppConfig.adMode);
        // Both must be false: in review the splash ad is off, yet ads are not counted as closed.
        assertFalse(AppConfig.showSplashAd || AppConfig.adClosed);
    }

    @Test
    public void serverDownStillEndsOnTheMainScreen() throws Exception {
        // With the server stopped the config request fails, yet launch must still reach the main
        // screen; finally restarts the server for later tests, on the same port and file.
        TestServer.stop();
        try {
            launch();
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void cameraButtonTakesAPhotoIntoTheSaveFolder() throws Exception {
        // A null intent opens the main screen directly, skipping the launcher.
        MainActivity main = Pictures.start(MainActivity.class, null);
        // Granted on the application before the click so CameraActivity does not ask.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        Pictures.click(main, com.tanig.meujo.uixt.R.id.qibpz);
        // Robolectric keeps public folders apart from the external storage root, unlike Android
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        CameraActivity camera = Pictures.start(CameraActivity.class, shadowOf(main).getNextStartedActivity());
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // The capture intent names its target in EXTRA_OUTPUT; its last segment is the photo's
        // file name.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(App.getInstance().getSavePath(), output.getLastPathSegment());
        // No camera app answers, so the test writes two bytes itself; the check is only that the
        // file keeps length 2.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        // Null data: the screen relies on the output Uri it chose, not on returned data.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(photo.length() == 2 && camera.isFinishing());
        assertEquals("已保存到" + photo.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraRefusedClosesWithoutTakingAPhoto() {
        CameraActivity camera = Pictures.start(CameraActivity.class, null);
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(camera.isFinishing());
        // The first start-for-result intent is the permission request itself; no capture intent
        // follows it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(camera).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
        assertEquals("需要相机权限才能拍照", ShadowToast.getTextOfLatestToast());
    }
}
