/*
 * Shows the back camera's preview on a SurfaceView through the older Camera API, with a seek bar
 * for zoom. The camera opens in onResume, or when the permission prompt is granted, and is
 * released in onPause. The surface callbacks only record the holder. The preview needs both a
 * camera and a holder, so it starts from whichever of openCamera and surfaceCreated comes second.
 * zoom maps the bar's position onto the camera's zoom range when the bar moves and when the camera
 * opens.
 */
package com.pelnemex.sfour.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.pelnemex.sfour.common.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import java.io.IOException;

/**
 * Magnifier: the back camera's preview, enlarged by the zoom bar.
 */
public class MagnifierActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Non-null only between a successful openCamera and the next onPause, and every user checks
     * for null first.
     */
    Camera camera;
    /**
     * Set while the surface exists, and startPreview waits for it.
     */
    private SurfaceHolder holder;
    private SeekBar zoomBar;
    /**
     * A result launcher must be registered before the activity starts, hence a field. Denial
     * closes the page, because the magnifier has nothing to show without the camera.
     */
    private final ActivityResultLauncher<String> permission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    openCamera();
                } else {
                    showToastFrom("需要相机权限才能使用放大镜");
                    finish();
                }
            });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("放大镜");
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        zoomBar = findViewById(R.id.sb_zoom);
        zoomBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Called for every change, whether from the user or from code, so the zoom follows
                // the bar while it is dragged.
                zoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Asks only when the permission is missing. If it is already held, onResume opens the
        // camera.
        if (!hasPermission()) {
            permission.launch(Manifest.permission.CAMERA);
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the page returns to the front, reopening the camera that onPause
        // released.
        if (hasPermission()) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the page is in the background, so other apps can use it, and
        // onResume opens it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void openCamera() {
        // Prevents a second open when both onResume and the permission result call this.
        if (camera != null) {
            return;
        }
        try {
            // Opens the first back-facing camera. It returns null when the device has none and
            // throws when it cannot connect.
            camera = Camera.open();
        } catch (RuntimeException e) {
            // in use by another app: camera stays null
        }
        // Covers both the null return and the caught exception.
        if (camera == null) {
            showToastFrom("无法打开相机");
            return;
        }
        // Turns the preview 90 degrees for this page's display.
        camera.setDisplayOrientation(90);
        // Applies the bar's current position, so a reopened camera matches the bar.
        zoom(zoomBar.getProgress());
        startPreview();
    }

    private void startPreview() {
        // Does nothing until both the camera and the surface exist, and the later of the two calls
        // this again.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            showToastFrom("无法打开相机");
        }
    }

    /** Zooms to progress out of the bar's maximum of the camera's zoom range. */
    private void zoom(int progress) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // Integer maths, multiplying before dividing. With a bar maximum of 100 and a camera
            // maximum zoom of 30, progress 50 gives 50*30/100 = 15, and the end of the bar gives
            // the camera's maximum.
            parameters.setZoom(progress * parameters.getMaxZoom() / zoomBar.getMax());
            camera.setParameters(parameters);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later openCamera waits for the next surfaceCreated before starting the
        // preview.
        this.holder = null;
    }
}
