/*
 * Drives the compress, jigsaw and matting screens under Robolectric, feeding them generated PNGs,
 * pressing their buttons by id and checking the files they save pixel by pixel. Each test starts
 * an activity with the shared Pictures helpers and then reads back what was written with saved and
 * read. The activity field always holds the screen currently under test. The jigsaw and matting
 * tests replace it with the next screen, built from the intent the previous one started, so text,
 * clickItem and compress then act on that newer screen.
 */
package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.tpbianj.pazhao.Pictures.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tanig.meujo.uixt.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import tai.tpbianj.pazhao.util.MattingResultHolder;

/**
 * NATIVE graphics runs the real Android drawing, scaling and encoding code, which the getPixel and
 * size checks on saved files rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {
    private Activity activity;

    @Before
    public void grant() {
        storage(true);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
     * throw here, so the position must be visible.
     */
    private void clickItem(int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Chooses an output format from the popup list that ll_format opens, then compresses and
     * expects the completion toast. The format is the list position and is passed as both position
     * and id. Callers pass 2 where they expect .webp files and 1 where they expect .jpeg, so the
     * list order matters.
     */
    private void compress(int format) throws InterruptedException {
        click(activity, R.id.ll_format);
        // Only a ListView inside the latest popup gets the item click; if none is found, no format
        // is clicked.
        for (View view : views(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), new java.util.ArrayList<>())) {
            if (view instanceof ListView) {
                ((ListView) view).performItemClick(null, format, format);
            }
        }
        click(activity, R.id.tv_compress);
        // The screen finishes when compression is done, so waiting on isFinishing ensures the
        // toast is read only after the files are written.
        await(activity::isFinishing);
        assertEquals("压缩完成~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compressWritesThePickedPicturesInTheChosenSizeAndFormat() throws Exception {
        activity = start(CompressActivity.class, null);
        click(activity, R.id.ll_picker);
        pick(activity, png(200, 100, 0xFFFF0000), png(80, 80, 0xFF0000FF), png(60, 60, 0xFF00FF00));
        assertEquals("已选择3张图片", text(R.id.tv_picker_size));
        ((RecyclerView) activity.findViewById(R.id.recycler_picture)).getChildAt(2).findViewById(R.id.iv_item2).performClick();
        // Tapping the remove icon on the third child dropped one picture, so the count falls from
        // 3 to 2 and only two files are expected.
        assertEquals("已选择2张图片", text(R.id.tv_picker_size));
        // rb_type2 is the mode that uses the et_width and et_height fields, set to 40 and 30 next.
        click(activity, R.id.rb_type2);
        ((EditText) activity.findViewById(R.id.et_width)).setText("40");
        ((EditText) activity.findViewById(R.id.et_height)).setText("30");
        compress(2);

        assertEquals(2, saved().length);
        for (File file : saved()) {
            Bitmap picture = read(file, new BitmapFactory.Options());
            assertTrue(file.getName().endsWith(".webp"));
            // Areas are compared rather than sides, so 40x30 and 30x40 both pass. Each remaining
            // picture must come out at 1200 pixels whatever its source shape.
            assertEquals(40 * 30, picture.getWidth() * picture.getHeight());
        }
    }

    @Test
    public void compressNeedsPicturesAndSizeAndOffsetsItsSliders() throws Exception {
        activity = start(CompressActivity.class, null);
        // Checks run in order: pictures first, then width, then height, each refusal shown as a
        // dialog.
        click(activity, R.id.tv_compress);
        assertNotNull(find(dialog(), "请选择图片"));
        click(activity, R.id.ll_picker);
        pick(activity, png(200, 100, 0xFFFF0000));
        click(activity, R.id.rb_type2);
        click(activity, R.id.tv_compress);
        assertNotNull(find(dialog(), "请输入压缩宽"));
        ((EditText) activity.findViewById(R.id.et_width)).setText("0");
        click(activity, R.id.tv_compress);
        assertNotNull(find(dialog(), "请输入压缩宽"));
        ((EditText) activity.findViewById(R.id.et_width)).setText("20");
        click(activity, R.id.tv_compress);
        assertNotNull(find(dialog(), "请输入压缩高"));
        // None of the refused attempts wrote a file.
        assertEquals(0, saved().length);

        ((SeekBar) activity.findViewById(R.id.sb_quality)).setProgress(60);
        // The label shows progress plus 10, so progress 60 reads 70.
        assertEquals("70", text(R.id.tv_quality));
        click(activity, R.id.rb_type3);
        ((SeekBar) activity.findViewById(R.id.sb_proportion)).setProgress(15);
        // The proportion label is offset by 10 as well: progress 15 reads 25%, so the 200x100
        // picture should become 50x25.
        assertEquals("25%", text(R.id.tv_proportion));
        compress(1);
        // inJustDecodeBounds fills outMimeType and the sizes from the header without decoding
        // pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        read(saved()[0], bounds);
        assertTrue(saved()[0].getName().endsWith(".jpeg"));
        assertEquals("image/jpeg 50x25", bounds.outMimeType + " " + bounds.outWidth + "x" + bounds.outHeight);
    }

    @Test
    public void jigsawLaysThePicturesIntoTheTemplate() throws Exception {
        activity = start(JigsawModelActivity.class, null);
        click(activity, R.id.topbar_right_btn);
        // Next is refused until a template is chosen.
        assertNotNull(find(dialog(), "请先选择模板"));
        clickItem(R.id.recycler_jigsaw, 1); // two columns
        click(activity, R.id.topbar_right_btn);
        pick(activity, png(100, 100, 0xFFFF0000), png(100, 100, 0xFF0000FF));
        // Two pictures for a two-column template finish the model screen, which then starts the
        // jigsaw screen; that intent is replayed into a new activity.
        assertTrue(activity.isFinishing());
        Intent jigsaw = shadowOf(activity).getNextStartedActivity();
        activity = start(JigsawActivity.class, jigsaw);
        click(activity, R.id.topbar_right_btn);

        Bitmap out = read(saved()[0], null);
        // In the 1080-wide output, at height 540, x=270 and x=810 are the centres of the two
        // halves and hold the colours in pick order. x=540 falls in the white spacing between
        // them.
        assertEquals(1080, out.getWidth());
        assertEquals(0xFFFF0000, out.getPixel(270, 540));
        assertEquals(0xFF0000FF, out.getPixel(810, 540));
        assertEquals(0xFFFFFFFF, out.getPixel(540, 540)); // spacing
    }

    @Test
    public void jigsawTemplatesAskForExactlyTheirAreaCount() throws Exception {
        assertEquals(6, PuzzleLayout.getPuzzleLayouts().get(18).j());
        assertEquals(3, PuzzleLayout.getPuzzleLayout(0, 3, 1).j());
        activity = start(JigsawModelActivity.class, null);
        clickItem(R.id.recycler_jigsaw, 3); // three columns
        click(activity, R.id.topbar_right_btn);
        pick(activity, png(10, 10, 0xFFFF0000), png(10, 10, 0xFF0000FF));
        // Two pictures are too few for three columns, so the screen stays open and launches the
        // picker again with ACTION_GET_CONTENT.
        assertFalse(activity.isFinishing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * MattingResultHolder.sourceImage must hold the red 100x100 source before the matting screen
     * starts.
     */
    private void startMatting() {
        Bitmap source = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFFFF0000);
        MattingResultHolder.sourceImage = source;
        activity = start(MattingActivity.class, null);
    }

    /** Lassoes the left half of the view, which shows the left half of the picture. */
    private void lassoLeftHalf() {
        View view = activity.findViewById(R.id.matting_view);
        float w = view.getWidth() / 2f, h = view.getHeight();
        float[] xs = {0, w, w, 0}, ys = {0, 0, h, h};
        // Index i runs 0 to 4, and i % 4 maps 4 back to 0. This gives DOWN at (0,0), MOVEs to
        // (w,0), (w,h) and (0,h), then UP at (0,0), closing a rectangle over the left half.
        for (int i = 0; i < 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs[i % 4], ys[i % 4], 0));
        }
    }

    @Test
    public void mattingSavesTheCutOutWithATransparentOutside() throws Exception {
        startMatting();
        // Type row 0 is chosen, but without a lasso the save asks for an area first.
        clickItem(R.id.recycler_picture_matting, 0);
        click(activity, R.id.qib_save);
        assertNotNull(find(dialog(), "请先绘制抠图区域"));
        lassoLeftHalf();
        click(activity, R.id.qib_save);
        // Saving starts PsSaveActivity for a result; its intent is replayed into a new activity
        // that writes the file. The matting screen is kept in a variable so it can receive that
        // result afterwards.
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity matting = activity;
        activity = start(PsSaveActivity.class, save);
        click(activity, R.id.topbar_right_btn);

        Bitmap out = read(saved()[0], null);
        // x=20 lies inside the lassoed left half and stays opaque red. x=80 lies outside; >>> 24
        // keeps only the alpha byte, which must be 0.
        assertEquals(0xFFFF0000, out.getPixel(20, 50));
        assertEquals(0, out.getPixel(80, 50) >>> 24);
        // Delivering RESULT_OK for that same intent makes the matting screen finish.
        shadowOf(matting).receiveResult(save, Activity.RESULT_OK, null);
        assertTrue(matting.isFinishing());
    }

    @Test
    public void mattingUndoRedoAndBackFollowTheStrokes() {
        startMatting();
        click(activity, R.id.qib_save);
        // With no type chosen, save simply closes the screen.
        assertTrue(activity.isFinishing()); // no type chosen
        startMatting();
        View undo = activity.findViewById(R.id.qib_undo), redo = activity.findViewById(R.id.qib_redo);
        clickItem(R.id.recycler_picture_matting, 1);
        lassoLeftHalf();
        // After the single stroke is undone, nothing is left to undo and one step can be redone;
        // save then finds no area.
        click(activity, R.id.qib_undo);
        assertEquals("undo false redo true", "undo " + undo.isEnabled() + " redo " + redo.isEnabled());
        click(activity, R.id.qib_save);
        assertNotNull(find(dialog(), "请先绘制抠图区域"));
        click(activity, R.id.qib_redo);
        assertEquals("undo true redo false", "undo " + undo.isEnabled() + " redo " + redo.isEnabled());

        // The first back returns to the no-type state and disables undo instead of closing; only
        // the second back closes the screen.
        activity.onBackPressed(); // back to no type
        assertFalse(activity.isFinishing() || undo.isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
