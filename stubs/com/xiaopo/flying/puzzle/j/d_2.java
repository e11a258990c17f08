package com.xiaopo.flying.puzzle.j;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/**
 * Part of the puzzle layout stand-in (see PuzzleLayout): the templates whose dividers lean.
 */
public abstract class d_2 extends PuzzleLayout {
}
