/*
 * Drives the photo tools through their screens with NATIVE graphics, so bitmaps hold real pixels
 * that the tests decode and check. A test either hosts HomeFrament in a bare FragmentActivity to
 * see which screen each button opens, or starts one editor on a generated PNG passed as the path
 * extra, then acts on it by tool label and finger drags, saves with the top bar's right button and
 * reads the first saved file back. The activity field holds whichever screen the helpers act on,
 * so home or editor must run before tool, drag, saveAndRead or opened.
 */
package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.tpbianj.pazhao.Pictures.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tanig.meujo.uixt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import tai.tpbianj.pazhao.App;
import tai.tpbianj.pazhao.fragment.HomeFrament;
import tai.tpbianj.pazhao.util.BitmapUtil;
import tai.tpbianj.pazhao.util.MattingResultHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorsTest {
    private Activity activity;

    private FragmentActivity home(boolean granted) {
        // Storage access is set before the fragment is added, so its checks see the chosen state.
        storage(granted);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its buttons can be found right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFrament()).commitNow();
        activity = host;
        return host;
    }

    private <T extends Activity> T editor(Class<T> screen, File picture) {
        storage(true);
        activity = start(screen, new Intent().putExtra("path", picture.getPath()));
        return screen.cast(activity);
    }

    private void tool(String name) {
        // Throws if no view carries exactly that label.
        find(activity.getWindow().getDecorView(), name).performClick();
    }

    /** Drags a finger from (x0, y0) to (x1, y1) of the picture. */
    private void drag(float x0, float y0, float x1, float y1) {
        ImageView view = activity.findViewById(R.id.iv_picture);
        // Points are in picture pixels; the image matrix maps them to view coordinates, so the
        // gesture hits the same pixels however the picture is scaled. A midpoint move sits between
        // down and up.
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        view.getImageMatrix().mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Going through dispatchTouchEvent lets the view's own touch handling treat this as a
            // finger.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], p[2 * i], p[2 * i + 1], 0));
        }
    }

    private Bitmap saveAndRead() throws Exception {
        click(activity, R.id.topbar_right_btn);
        // Index 0 is the file just saved as long as the save folder started empty.
        return read(saved()[0], null);
    }

    private String opened() {
        // The short class name starts with a dot when the class is inside the app package, hence
        // the endsWith checks with a leading dot.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void homeButtonsOpenTheirTools() throws Exception {
        home(true);
        File picture = png(400, 200, 0xFFFF0000);
        // Buttons and expected screens pair up by index; each of these four opens a picker first,
        // answered with the 400x200 picture.
        int[] editors = {R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib6};
        String[] screens = {".PsGraffitiActivity", ".PsFilterActivity", ".PsCropActivity", ".MattingActivity"};
        for (int i = 0; i < editors.length; i++) {
            click(activity, editors[i]);
            pick(activity, picture);
            assertTrue(opened().endsWith(screens[i]));
        }
        // Compared as a pixel count, 160 × 80 = 12800, so the scaled source keeps the picture's
        // 2:1 shape at that area.
        assertEquals(160 * 80, MattingResultHolder.sourceImage.getWidth() * MattingResultHolder.sourceImage.getHeight()); // half of 320 x 470
        // Compress and jigsaw open directly, without a picker.
        click(activity, R.id.qib4);
        assertTrue(opened().endsWith(".CompressActivity"));
        click(activity, R.id.qib5);
        assertTrue(opened().endsWith(".JigsawModelActivity"));
    }

    @Test
    public void homeAsksFirstWithoutStorageAccess() {
        home(false);
        click(activity, R.id.qib4);
        // Without storage access a dialog asks first; cancel opens nothing, while confirm carries
        // on to the tool.
        assertNotNull(find(dialog(), "您未授权，是否去授权"));
        find(dialog(), "取消").performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.qib4);
        find(dialog(), "确定").performClick();
        idle();
        assertTrue(opened().endsWith(".CompressActivity"));
    }

    @Test
    public void scaleBitmapFitsTheBoundsWithoutGrowing() throws Exception {
        String path = png(400, 200, 0xFFFF0000).getPath();
        // 400x200 into 100x100 uses the smaller factor 0.25, giving 100x50; into 1000x1000 it
        // stays 400x200, never enlarged.
        Bitmap fit = BitmapUtil.scaleBitmap(path, 100, 100), kept = BitmapUtil.scaleBitmap(path, 1000, 1000);
        assertEquals("100x50 400x200", fit.getWidth() + "x" + fit.getHeight() + " " + kept.getWidth() + "x" + kept.getHeight());
        // Into 300x25 the height factor 25/200 = 0.125 is smaller than 300/400 = 0.75, so the
        // height becomes 25.
        assertEquals(25, BitmapUtil.scaleBitmap(path, 300, 25).getHeight());
        // A missing file yields null rather than an exception.
        assertNull(BitmapUtil.scaleBitmap(path + ".none", 100, 100));
    }

    @Test
    public void graffitiDrawsStrokesInTheChosenColourAndUndoesThem() throws Exception {
        editor(PsGraffitiActivity.class, png(100, 100, 0xFFFFFFFF));
        tool("蓝");
        // The horizontal blue stroke is undone before the red vertical one is drawn.
        drag(10, 50, 90, 50);
        tool("撤销");
        tool("红");
        drag(50, 10, 50, 90);
        Bitmap out = saveAndRead();
        // Mask 0xFFFF8080 keeps alpha, all of red and the top bit of green and blue, so the pixel
        // passes only when it is opaque, fully red and below 128 in green and blue.
        assertEquals(0xFFFF0000, out.getPixel(50, 30) & 0xFFFF8080); // red, little green or blue
        // (30, 50) lies on the undone blue stroke and off the red one, so white there proves the
        // undo.
        assertEquals(0xFFFFFFFF, out.getPixel(30, 50));
    }

    @Test
    public void filterSavesTheFilteredPicture() throws Exception {
        editor(PsFilterActivity.class, png(10, 10, 0xFF3366CC));
        tool("黑白");
        int grey = saveAndRead().getPixel(5, 5);
        // Grey means the blue, green and red bytes are equal.
        assertEquals(grey & 0xFF, grey >> 8 & 0xFF);
        assertEquals(grey & 0xFF, grey >> 16 & 0xFF);
    }

    @Test
    public void filtersMapColours() {
        Bitmap blue = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF3366CC);
        // 反色 inverts each channel: 0x33, 0x66, 0xCC become 0xCC, 0x99, 0x33, with alpha kept.
        assertEquals(0xFFCC9933, PsFilterActivity.Companion.filter(blue, PsFilterActivity.Companion.getFILTERS().get("反色")).getPixel(0, 0));
    }

    @Test
    public void cropKeepsTheDraggedFrame() throws Exception {
        editor(PsCropActivity.class, png(100, 100, 0xFFFF0000));
        // From (25,25) to (75,100) frames 75 − 25 = 50 by 100 − 25 = 75 pixels, the bottom edge
        // included.
        drag(25, 25, 75, 100);
        Bitmap out = saveAndRead();
        assertEquals("50x75", out.getWidth() + "x" + out.getHeight());
    }

    @Test
    public void cropNeedsAFrameAndKeepsItInsideThePicture() throws Exception {
        editor(PsCropActivity.class, png(100, 100, 0xFFFF0000));
        // Saving with no frame shows a dialog and writes no file.
        click(activity, R.id.topbar_right_btn);
        assertNotNull(find(dialog(), "请先选择裁剪区域"));
        assertEquals(0, saved().length);
        // A drag past the picture stops at its edges: from (60,60) the frame ends at (100,100),
        // giving 40x40.
        drag(60, 60, 200, 300);
        Bitmap out = saveAndRead();
        assertEquals("40x40", out.getWidth() + "x" + out.getHeight());
    }

    @Test
    public void albumListsTheSavedPicturesAndPreviewsOne() throws Exception {
        storage(true);
        File older = new File(App.getInstance().getSavePath(), "a.png"), newer = new File(App.getInstance().getSavePath(), "b.png");
        Files.copy(png(10, 10, 0xFFFF0000).toPath(), older.toPath());
        Files.copy(png(10, 10, 0xFF0000FF).toPath(), newer.toPath());
        // b.png is 10 s newer, so with newest first it sits at position 0.
        older.setLastModified(newer.lastModified() - 10000);
        activity = start(AlbumActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerAlbum);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(newer.getPath(), preview.getStringExtra("image"));
        // The preview screen is started from the recorded intent; a click on its content's first
        // child finishes it.
        Activity shown = start(f.a.a.a.PreviewActivity.class, preview);
        ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void albumSaysWhenEmptyOrNotAllowed() {
        storage(true);
        activity = start(AlbumActivity.class, null);
        assertNotNull(find(activity.findViewById(R.id.emptyView), "暂无作品"));

        storage(false);
        activity = start(AlbumActivity.class, null);
        // Without access the album starts a request for result; answering it cancelled leaves the
        // no-access message and a 去授权 button that opens the all-files-access settings.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNotNull(find(activity.findViewById(R.id.emptyView), "未授予访问存储权限，无法访问本地作品！"));
        find(activity.findViewById(R.id.emptyView), "去授权").performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
