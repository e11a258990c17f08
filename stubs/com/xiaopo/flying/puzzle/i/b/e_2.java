package com.xiaopo.flying.puzzle.i.b;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/**
 * Part of the puzzle layout stand-in (see PuzzleLayout): a straight template of count areas;
 * theme 0 columns, 1 rows, 2 one big area on the left and rows beside it, 3 one big area on top
 * and columns below it.
 */
public class e_2 extends PuzzleLayout {
    private final int theme;

    public e_2(int count, int theme) {
        this.theme = theme;
        if (theme < 2) {
            split(0, 0, 1, 1, count, theme == 0, 0);
        } else if (theme == 2) {
            split(0, 0, 0.5f, 1, 1, true, 0);
            split(0.5f, 0, 1, 1, count - 1, false, 0);
        } else {
            split(0, 0, 1, 0.5f, 1, true, 0);
            split(0, 0.5f, 1, 1, count - 1, true, 0);
        }
    }

    /** How many themes count areas have: one area one, two areas two, more four. */
    public static int themeCount(int count) {
        return Math.min(count, 2) + (count > 2 ? 2 : 0);
    }

    /** The theme. */
    public int x() {
        return theme;
    }
}
