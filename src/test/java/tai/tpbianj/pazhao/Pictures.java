/*
 * Static helpers the photo tool tests share for making and reading picture files, controlling
 * storage access and driving screens. Every helper that changes the UI idles the paused main
 * looper afterwards, so the next assertion sees work the screen posted. Generated files go to the
 * app cache, while saved() reads the app's save folder, where the editors write.
 */
package tai.tpbianj.pazhao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Pictures, storage access, picker answers and tips for the photo tool tests. */
public final class Pictures {
    /**
     * Increases on every png call so generated files never overwrite each other within a run.
     */
    private static int count;

    /**
     * Adds an sdcard external dir and sets this app's MANAGE_EXTERNAL_STORAGE mode: allowed when
     * granted, ignored otherwise.
     */
    public static void storage(boolean granted) {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(App.getInstance().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), App.getInstance().getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /**
     * Makes a solid PNG of the given size; the colour is ARGB, so 0xFFFF0000 is opaque red.
     */
    public static File png(int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(App.getInstance().getCacheDir(), "made" + count++ + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap read(File file, BitmapFactory.Options options) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // Null options decode at full size; decodeStream returns null when the bytes are not a
            // picture.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static File[] saved() {
        File[] files = new File(App.getInstance().getSavePath()).listFiles();
        // listFiles returns null when the folder is missing; an empty array lets callers check
        // length 0.
        return files == null ? new File[0] : files;
    }

    /** Answers the picker the activity opened with the files. */
    public static void pick(Activity activity, File... files) {
        // The first file starts the ClipData and the rest are added as items; at least one file is
        // required, since files[0] is read.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Answers the next start-for-result intent still queued on the activity's shadow.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Starts the screen as Android would. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume before it is returned.
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return started;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        // Runs everything due on the main looper now without moving the clock; delayed tasks keep
        // waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds, then fails if the condition still does not
        // hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The dialog shown last. */
    public static View dialog() {
        // Throws if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The view under root that says text, or null. */
    public static View find(View root, String text) {
        for (View view : views(root, new ArrayList<>())) {
            // Whole-text match only; the first hit in depth-first order wins.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Appends the view and then its descendants depth-first, parents before children, into all,
     * which it also returns.
     */
    public static List<View> views(View view, List<View> all) {
        all.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), all);
        }
        return all;
    }
}
