package com.github.gzuliyujiang.colorpicker;

/**
 * Stand-in for the ColorPicker library's listener (com.github.gzuliyujiang, not served).
 */
public interface OnColorChangedListener {
    void onColorChanged(ColorGradientView view, int color);
}
