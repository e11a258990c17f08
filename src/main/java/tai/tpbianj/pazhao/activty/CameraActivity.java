/*
 * Runs at most one permission request and one camera capture, then finishes in every branch.
 * onCreate checks CAMERA: if it is granted, takePhoto runs at once, and otherwise the permission
 * launcher's answer chooses between takePhoto and closing. takePhoto names the file and hands its
 * content URI to the system camera; the capture callback then indexes the file or deletes it.
 */
package tai.tpbianj.pazhao.activty;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import tai.tpbianj.pazhao.App;

/**
 * Takes a photo with the system camera into the app's save folder, then closes. Asks for CAMERA
 * first where it is not granted: the app declares it, so the camera intent needs it.
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * The target of the current capture, set by takePhoto before launching; the capture callback
     * reads it to scan or delete the file.
     */
    private File photo;
    /**
     * Both launchers are registered as field initializers, before the activity is created, which
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Uri> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
                if (taken) {
                    // The scan lets gallery apps find the new JPEG through the media store.
                    MediaScannerConnection.scanFile(this, new String[]{photo.getPath()}, null, null);
                    Toast.makeText(this, "已保存到" + photo.getPath(), Toast.LENGTH_SHORT).show();
                } else {
                    // After a cancelled or failed capture, the file the camera may have left is
                    // removed.
                    photo.delete();
                }
                finish();
            });
    private final ActivityResultLauncher<String> permission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    takePhoto();
                } else {
                    Toast.makeText(this, "需要相机权限才能拍照", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            permission.launch(Manifest.permission.CAMERA);
        }
    }

    private void takePhoto() {
        // The name carries the time in milliseconds, so captures taken in different milliseconds
        // get different files.
        photo = new File(App.getInstance().getSavePath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The URI comes from the app's FileProvider under the authority
            // <package>.fileprovider, which lets the camera app write to a file in the app's
            // folder.
            takePicture.launch(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
