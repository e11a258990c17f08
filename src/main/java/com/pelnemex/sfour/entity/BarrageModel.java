/*
 * Mutable settings for one scrolling comment: its text, font size, speed, font colour and
 * background colour, all held as plain fields with no checks on range or colour format.
 */
package com.pelnemex.sfour.entity;

public final class BarrageModel {

    private String text;//留言内容

    private float fontSize;//弹幕字体大小

    private int speed;//弹幕速度

    private String fontColor;//弹幕字体颜色

    private String bgColor;//弹幕背景色

    public final String getBgColor() {
        return this.bgColor;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final float getFontSize() {
        return this.fontSize;
    }

    public final int getSpeed() {
        return this.speed;
    }

    public final String getText() {
        return this.text;
    }

    public final void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public final void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Defaults are empty text, size 22, speed 1, and black text on a white background, with
     * colours as six-digit hex strings.
     */
    public BarrageModel() {
        this("", 22.0f, 1, "#000000", "#ffffff");
    }

    /**
     * Arguments go straight into the fields, so null strings are kept as given.
     */
    public BarrageModel(String text, float fontSize, int speed, String fontColor, String bgColor) {
        this.text = text;
        this.fontSize = fontSize;
        this.speed = speed;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }
}
