/*
 * Checks TurnBookActivity's static paging helpers without Android: empty text still counts as one
 * empty page, and one character past PAGE_SIZE spills onto a second page.
 */
package com.pelnemex.sfour.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TurnBookPagingTest {

    @Test
    public void pagesCutTheTextIntoPageSizePieces() {
        assertEquals(1, TurnBookActivity.pageCount(""));
        assertEquals("", TurnBookActivity.pageText("", 0));
        String full = "x".repeat(TurnBookActivity.PAGE_SIZE);
        assertEquals(1, TurnBookActivity.pageCount(full));
        assertEquals(2, TurnBookActivity.pageCount(full + "y"));
        assertEquals("y", TurnBookActivity.pageText(full + "y", 1));
    }
}
