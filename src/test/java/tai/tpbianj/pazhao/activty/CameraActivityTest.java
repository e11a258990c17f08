package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.tpbianj.pazhao.App;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void photoOfTheSystemCameraIsKeptInTheSaveFolder() throws Exception {
        // Robolectric keeps public folders apart from the external storage root, unlike Android
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(App.getInstance().getSavePath(), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(photo.length() == 2 && camera.isFinishing());
        assertEquals("已保存到" + photo.getPath(), ShadowToast.getTextOfLatestToast());
    }
}
