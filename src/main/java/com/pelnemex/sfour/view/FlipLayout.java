/*
 * Draws a centred TextView card inside a FrameLayout. flip sets the shown number outright, while
 * smoothFlip moves it relative to the last value and rotates the card in. The wrapped value is the
 * only state, so smoothFlip always steps from whatever flip or smoothFlip last stored.
 */
package com.pelnemex.sfour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * One two-digit field of the flip clock (hours, minutes or seconds) on a card.
 */
public class FlipLayout extends FrameLayout {
    private final TextView card;
    /**
     * The last shown value, within 0..max-1 of the latest call; it is 0 before the first call.
     */
    private int value;

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        card = new TextView(context);
        card.setGravity(Gravity.CENTER);
        // 8dp of side padding, converted to pixels for this display.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        card.setPadding(padding, 0, padding, 0);
        addView(card, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows value, wrapped into 0..max-1; tag names the field. */
    public void flip(int value, int max, String tag) {
        // Adding max before the second modulo brings negative values into range: value -1 with max
        // 60 gives (-1 % 60 + 60) % 60 = 59, and 61 gives 1.
        this.value = (value % max + max) % max;
        setTag(tag);
        card.setText(String.format(Locale.ROOT, "%02d", this.value));
    }

    /** Steps the value by step (down when minus), wrapping at max, and flips the card over to it. */
    public void smoothFlip(int step, int max, String tag, boolean minus) {
        flip(minus ? value - step : value + step, max, tag);
        // The text is already changed, so the card starts edge-on at -90 degrees and turns to 0
        // over 300ms, bringing the new digits into view; the old digits never rotate.
        card.setRotationX(-90);
        card.animate().rotationX(0).setDuration(300);
    }

    public void setFlipTextBackground(int resId) {
        card.setBackgroundResource(resId);
    }

    public void setFLipTextColor(int color) {
        card.setTextColor(color);
    }

    public void setFLipTextSize(int px) {
        card.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
