/*
 * Robolectric tests for the full-screen flip clock and its settings screen. Choices made in
 * FullScreenSettingActivity are saved as one JSON string under full_screen in SPUtils and read
 * back by FullScreenActivity. Custom colours are picked in a dialog whose recent list StorageUtils
 * keeps under textColorList. ClockViewVertical, ClockViewHorizontal and FlipLayout are also
 * checked on their own. Digits are read from the first child of each flip view, and stored strings
 * are compared character for character, so field order and formatting matter.
 */
package com.pelnemex.sfour.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.pelnemex.sfour.FloatWindow.utils.StorageUtils;
import com.pelnemex.sfour.util.ColorPresets;
import com.pelnemex.sfour.view.ClockViewHorizontal;
import com.pelnemex.sfour.view.ClockViewVertical;
import com.pelnemex.sfour.view.FlipLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tanig.meujo.uixt.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullScreenClockTest {

    @Before
    public void clearStore() {
        // Every test starts with nothing in SPUtils' default store, which the checks of the
        // default style rely on.
        SPUtils.getInstance().clear();
    }

    private static TextView card(Activity activity, int clockId, int flipId) {
        // The TextView holding a flip view's digits: the first child of the view flipId inside the
        // clock clockId.
        return (TextView) ((ViewGroup) activity.findViewById(clockId).findViewById(flipId)).getChildAt(0);
    }

    private static String second() {
        // The current second as two digits, the form the seconds card is expected to show.
        return String.format("%02d", Calendar.getInstance().get(Calendar.SECOND));
    }

    private static int bgColor(TextView card) {
        // Assumes the card's background is a ColorDrawable; any other background throws
        // ClassCastException and fails the test.
        return ((ColorDrawable) card.getBackground()).getColor();
    }

    /** The top bar's image buttons in the order they were added: 0 left (back), 1 right (save). */
    private static View topBarButton(View view, List<View> found, int index) {
        // Collects ImageButtons depth-first into found. Each call returns the index-th one found
        // so far, so the outermost call answers for the whole tree, or null when there are too
        // few.
        if (view instanceof ImageButton) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) topBarButton(((ViewGroup) view).getChildAt(i), found, index);
        }
        return found.size() > index ? found.get(index) : null;
    }

    /**
     * getChildAt counts laid-out rows, so it matches the adapter position only while the list
     * shows its first rows from the top. idle() then runs whatever the click posted.
     */
    private static void clickItem(Activity activity, int recyclerId, int position) {
        ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View panel, float x, float y) {
        // Sends a single ACTION_DOWN at (x, y) with no up event; the tests expect that press alone
        // to pick a colour.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void settingsStoreWhatFullScreenShows() {
        FullScreenSettingActivity settings = Robolectric.buildActivity(FullScreenSettingActivity.class).setup().get();
        clickItem(settings, R.id.recycler_view_font_color, 3);
        clickItem(settings, R.id.recycler_view_bg_color, 2);
        RecyclerView fonts = settings.findViewById(R.id.recycler_view_font_color);
        // The swatch check expects row 3 filled with preset 3 and row 4 transparent after font row
        // 3 and background row 2 are picked.
        for (int i = 3; i <= 4; i++) {
            assertEquals(i == 3 ? Color.parseColor(ColorPresets.getFontColorList().get(3)) : Color.TRANSPARENT,
                    ((GradientDrawable) fonts.getChildAt(i).findViewById(R.id.iv_color).getBackground()).getColor().getDefaultColor());
        }
        // tv_horizontal switches the preview to the horizontal clock. Its first digit must carry
        // both picks: preset 3 text on clock_bg_2.
        settings.findViewById(R.id.tv_horizontal).performClick();
        TextView preview = card(settings, R.id.clock_view_horizontal, R.id.bit_flip_1);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.clock_view_horizontal).getVisibility());
        assertEquals(Color.parseColor(ColorPresets.getFontColorList().get(3)), preview.getCurrentTextColor());
        assertEquals(settings.getColor(R.color.clock_bg_2), bgColor(preview));

        // Button 1, save, finishes the screen. It stores orientation 0 for horizontal, an empty
        // fontColor because a preset was picked, and both positions.
        topBarButton(settings.findViewById(R.id.top_bar_style), new ArrayList<>(), 1).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("{\"bgColorPos\":2,\"fontColor\":\"\",\"fontColorPos\":3,\"orientation\":0}",
                SPUtils.getInstance().getString("full_screen"));

        // A new full-screen clock follows the stored style: horizontal clock only, landscape,
        // screen kept on, and the same colours as the preview.
        FullScreenActivity clock = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        TextView seconds = card(clock, R.id.clockViewHorizontal, R.id.bit_flip_3);
        assertEquals(View.GONE, clock.findViewById(R.id.clockViewVertical).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, clock.getRequestedOrientation());
        assertTrue((clock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(preview.getCurrentTextColor(), seconds.getCurrentTextColor());
        assertEquals(bgColor(preview), bgColor(seconds));

        shadowOf(getMainLooper()).idle();
        // After a real 1.1-second sleep the clock's ticks are due. The second is read both before
        // and after the idle that runs them, so a tick across a second boundary still matches one
        // of the two.
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); }
        String before = second();
        shadowOf(getMainLooper()).idle();
        assertTrue(List.of(before, second()).contains(seconds.getText().toString()));
    }

    @Test
    public void customColourIsPickedInTheDialogAndKeptWithItsRecentList() {
        FullScreenSettingActivity settings = Robolectric.buildActivity(FullScreenSettingActivity.class).setup().get();
        // Font row 0 opens the custom colour dialog instead of choosing a preset.
        clickItem(settings, R.id.recycler_view_font_color, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View panel = dialog.findViewById(R.id.color_picker_panel);
        // A press two thirds across the panel's top edge is expected to give pure blue. The colour
        // applies at once to the vertical preview, which is the default orientation.
        touch(panel, panel.getWidth() * 2 / 3f, 0);
        int picked = card(settings, R.id.clock_view_vertical, R.id.bit_flip_1).getCurrentTextColor();
        assertEquals(Color.BLUE, picked);

        // Closing the dialog stores the picked colour in the recent list as lower-case #rrggbb.
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[\"#0000ff\"]", StorageUtils.getString("textColorList"));
        // Saving keeps the custom colour in fontColor with fontColorPos 0, plus the untouched
        // defaults bgColorPos 1 and orientation 1, vertical.
        topBarButton(settings.findViewById(R.id.top_bar_style), new ArrayList<>(), 1).performClick();
        assertEquals("{\"bgColorPos\":1,\"fontColor\":\"#0000ff\",\"fontColorPos\":0,\"orientation\":1}",
                SPUtils.getInstance().getString("full_screen"));

        FullScreenActivity clock = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        assertEquals(Color.BLUE, card(clock, R.id.clockViewVertical, R.id.bit_flip_2).getCurrentTextColor());
    }

    @Test
    public void recentListKeepsFourteenSkipsRepeatsAndItsEntriesApply() {
        // Seeds the recent list with 15 identical entries; the dialog shows only 14 of them.
        StorageUtils.putString("textColorList", new Gson().toJson(Collections.nCopies(15, "#123456")));
        FullScreenSettingActivity settings = Robolectric.buildActivity(FullScreenSettingActivity.class).setup().get();
        clickItem(settings, R.id.recycler_view_font_color, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recent = dialog.findViewById(R.id.recycler_view_color);
        assertEquals(14, recent.getAdapter().getItemCount());
        View panel = dialog.findViewById(R.id.color_picker_panel);
        // The first press at x = 0 adds a colour, making 15, and a second press on the same colour
        // adds nothing. A press at one third adds a different colour, and the count falls back to
        // 14.
        touch(panel, 0, 0);
        touch(panel, 0, 0);
        assertEquals(15, recent.getAdapter().getItemCount());
        touch(panel, panel.getWidth() / 3f, 0);
        assertEquals(14, recent.getAdapter().getItemCount());

        shadowOf(getMainLooper()).idle();
        // Recent entries apply when clicked; entry 2 is one of the seeded colours.
        recent.getChildAt(2).performClick();
        assertEquals(Color.parseColor("#123456"), card(settings, R.id.clock_view_vertical, R.id.bit_flip_3).getCurrentTextColor());
        dialog.dismiss();
        shadowOf(getMainLooper()).idle();
        // Dismissing saves the list newest first and cut to 14: the one-third colour, then the x =
        // 0 colour, then the seeded entries.
        List<String> saved = new Gson().fromJson(StorageUtils.getString("textColorList"), new TypeToken<List<String>>() {
        }.getType());
        assertEquals(14, saved.size());
        assertEquals(List.of("#00ff00", "#ff0000", "#123456"), saved.subList(0, 3));
    }

    @Test
    public void backLeavesTheStoredStyleAndNothingStoredShowsTheDefault() {
        // With nothing stored the full-screen clock uses the default style: vertical, portrait,
        // font preset 1 on clock_bg_1.
        FullScreenActivity clock = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        TextView hour = card(clock, R.id.clockViewVertical, R.id.bit_flip_1);
        assertEquals(View.GONE, clock.findViewById(R.id.clockViewHorizontal).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, clock.getRequestedOrientation());
        assertEquals(Color.parseColor(ColorPresets.getFontColorList().get(1)), hour.getCurrentTextColor());
        assertEquals(clock.getColor(R.color.clock_bg_1), bgColor(hour));

        // A stored custom font colour shows in the settings preview. Picking row 4 and leaving by
        // button 0, back, finishes without saving, so the stored string stays unchanged.
        String style = "{\"bgColorPos\":0,\"fontColor\":\"#123456\",\"fontColorPos\":0,\"orientation\":1}";
        SPUtils.getInstance().put("full_screen", style);
        FullScreenSettingActivity settings = Robolectric.buildActivity(FullScreenSettingActivity.class).setup().get();
        assertEquals(Color.parseColor("#123456"), card(settings, R.id.clock_view_vertical, R.id.bit_flip_1).getCurrentTextColor());
        clickItem(settings, R.id.recycler_view_font_color, 4);
        topBarButton(settings.findViewById(R.id.top_bar_style), new ArrayList<>(), 0).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(style, SPUtils.getInstance().getString("full_screen"));
    }

    @Test
    public void clocksCatchUpAfterAGap() throws InterruptedException {
        // The clock views are built directly. A real 2.1-second sleep passes with no looper time,
        // and then one updateTime must show the current second, not just one step on from
        // creation.
        ClockViewVertical vertical = new ClockViewVertical(RuntimeEnvironment.getApplication(), null);
        ClockViewHorizontal horizontal = new ClockViewHorizontal(RuntimeEnvironment.getApplication(), null);
        Thread.sleep(2100);
        String before = second();
        vertical.updateTime();
        horizontal.updateTime();
        List<String> now = List.of(before, second());
        for (ViewGroup clock : new ViewGroup[]{vertical, horizontal}) {
            assertTrue(now.contains(((TextView) ((ViewGroup) clock.findViewById(R.id.bit_flip_3)).getChildAt(0)).getText().toString()));
        }
    }

    @Test
    public void flipWrapsAtItsMax() {
        FlipLayout flip = new FlipLayout(RuntimeEnvironment.getApplication(), null);
        TextView text = (TextView) flip.getChildAt(0);
        // flip sets a value, and smoothFlip with false moves one step forward: 59 wraps to 00 with
        // max 60, and 23 wraps to 00 with max 24. With true it moves one step back, from 00 to 23.
        flip.flip(59, 60, "SECOND");
        flip.smoothFlip(1, 60, "SECOND", false);
        assertEquals("00", text.getText().toString());
        flip.flip(23, 24, "HOUR");
        flip.smoothFlip(1, 24, "HOUR", false);
        assertEquals("00", text.getText().toString());
        flip.smoothFlip(1, 24, "HOUR", true);
        assertEquals("23", text.getText().toString());
    }
}
