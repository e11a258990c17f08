/*
 * Same clock as the horizontal view but inflated from the vertical layout. It has three FlipLayout
 * digits for hour, minute and second, set to the current time in the constructor and advanced by
 * updateTime. The style calls apply one background, text color or text size to all three digits.
 */
package com.pelnemex.sfour.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tanig.meujo.uixt.R;

import java.util.Calendar;

public class ClockViewVertical extends LinearLayout {
    private FlipLayout bit_hour;
    private FlipLayout bit_minute;
    private FlipLayout bit_second;
    /**
     * Reading used for the last display. updateTime replaces it before flipping.
     */
    private Calendar oldNumber;

    public ClockViewVertical(Context context, AttributeSet attr) {
        super(context, attr);
        oldNumber = Calendar.getInstance();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_clock_view_vertical, this);

        bit_second = findViewById(R.id.bit_flip_3);
        bit_minute = findViewById(R.id.bit_flip_2);
        bit_hour = findViewById(R.id.bit_flip_1);
        // Initial values come straight from the Calendar: 0 to 23 for HOUR_OF_DAY and 0 to 59 for
        // the other two fields.
        bit_hour.flip(oldNumber.get(Calendar.HOUR_OF_DAY), 24, "HOUR");
        bit_minute.flip(oldNumber.get(Calendar.MINUTE), 60, "MINUTE");
        bit_second.flip(oldNumber.get(Calendar.SECOND), 60, "SECOND");
    }

    public void updateBgColor(int flipColor) {
        bit_hour.setFlipTextBackground(flipColor);
        bit_minute.setFlipTextBackground(flipColor);
        bit_second.setFlipTextBackground(flipColor);
    }

    public void updateFontColor(int fontColor) {
        bit_hour.setFLipTextColor(fontColor);
        bit_minute.setFLipTextColor(fontColor);
        bit_second.setFLipTextColor(fontColor);
    }

    public void updateFontSize(int fontSize) {
        bit_hour.setFLipTextSize(fontSize);
        bit_minute.setFLipTextSize(fontSize);
        bit_second.setFLipTextSize(fontSize);
    }

    /**
     * A field that changed flips forward by its difference modulo 24 or 60: hours 23 to 0 is -23,
     * one step, and larger jumps flip as many steps as passed.
     */
    public void updateTime() {
        Calendar newNumber = Calendar.getInstance();
        int newHour = newNumber.get(Calendar.HOUR_OF_DAY);
        int newMinute = newNumber.get(Calendar.MINUTE);
        int newSecond = newNumber.get(Calendar.SECOND);
        int oldHour = oldNumber.get(Calendar.HOUR_OF_DAY);
        int oldMinute = oldNumber.get(Calendar.MINUTE);
        int oldSecond = oldNumber.get(Calendar.SECOND);
        oldNumber = newNumber;
        // The range is added first because Java's % keeps the sign of the dividend. Example:
        // second 58 to 3 gives -55, and (-55 + 60) % 60 = 5. An unchanged field gives 0, and the
        // checks below skip it.
        int hourDiff = newHour - oldHour;
        int minuteDiff = newMinute - oldMinute;
        int secondDiff = newSecond - oldSecond;
        if (hourDiff != 0) {
            bit_hour.smoothFlip((hourDiff + 24) % 24, 24, "HOUR", false);
        }
        if (minuteDiff != 0) {
            bit_minute.smoothFlip((minuteDiff + 60) % 60, 60, "MINUTE", false);
        }
        if (secondDiff != 0) {
            bit_second.smoothFlip((secondDiff + 60) % 60, 60, "SECOND", false);
        }
    }
}
