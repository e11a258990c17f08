/*
 * Holds full-screen clock display choices: list positions for font and background colour, an
 * orientation value and a font colour string.
 */
package com.pelnemex.sfour.entity;

public final class FullScreenClockModel {

    private int bgColorPos;

    private String fontColor;

    /**
     * Kept separately from fontColor; setting one does not update the other, so callers must keep
     * the two in step.
     */
    private int fontColorPos;

    private int orientation;

    public final int getBgColorPos() {
        return this.bgColorPos;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final int getFontColorPos() {
        return this.fontColorPos;
    }

    public final int getOrientation() {
        return this.orientation;
    }

    public final void setBgColorPos(int bgColorPos) {
        this.bgColorPos = bgColorPos;
    }

    public final void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public final void setFontColorPos(int fontColorPos) {
        this.fontColorPos = fontColorPos;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Defaults give position 1 for both colour lists, orientation 1 and font colour #0f0f0f.
     */
    public FullScreenClockModel() {
        this(1, 1, 1, "#0f0f0f");
    }

    public FullScreenClockModel(int fontColorPos, int bgColorPos, int orientation, String fontColor) {
        this.fontColorPos = fontColorPos;
        this.bgColorPos = bgColorPos;
        this.orientation = orientation;
        this.fontColor = fontColor;
    }
}
