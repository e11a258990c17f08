package com.xiaopo.flying.puzzle.i.a;

import com.xiaopo.flying.puzzle.j.d_2;

/**
 * Part of the puzzle layout stand-in (see PuzzleLayout): a slant template of count areas; theme 0
 * leaning columns, 1 leaning rows.
 */
public class a extends d_2 {
    private final int theme;

    public a(int count, int theme) {
        this.theme = theme;
        split(0, 0, 1, 1, count, theme == 0, 0.08f);
    }

    /** The theme. */
    public int v() {
        return theme;
    }
}
