/*
 * Tests the encyclopedia screen. It opens the screen from the dashboard, types a word, runs the
 * search, then checks the match shown and the paging. search builds the same path for each test.
 * assertShown checks in one call the index label, the question, its right answer and whether back
 * and next are enabled.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.respawndroid.millionaire.R;

import org.junit.Test;

/** Job 15: the encyclopedia, opened from DashBoard. */
public class EncyclopediaTest extends AppTestBase {

    /**
     * Each call starts a new DashBoard and reaches Encyclopedia through its button, so the search
     * always runs on the screen that dashboard opened.
     */
    private Encyclopedia search(String word) {
        DashBoard dash = start(DashBoard.class, null);
        click(dash, R.id.dash_encyclopedia);
        Encyclopedia e = follow(dash, Encyclopedia.class);
        ((EditText) e.findViewById(R.id.encyc_text)).setText(word);
        click(e, R.id.encyc_search);
        return e;
    }

    private static void assertShown(Encyclopedia e, String index, String question, String answer, boolean back, boolean next) {
        assertEquals(index, text(e, R.id.encyc_index));
        assertEquals(question, text(e, R.id.encyc_question));
        assertEquals(answer, text(e, R.id.encyc_answer));
        assertEquals(back, e.findViewById(R.id.encyc_back).isEnabled());
        assertEquals(next, e.findViewById(R.id.encyc_next).isEnabled());
    }

    @Test
    public void job15_searchShowsMatchesWithRightAnswerAndPagesThroughThem() {
        Encyclopedia e = search("what");
        // "what" finds two matches. The first page reads 1/2 with back off, the second reads 2/2
        // with next off, and back returns to page one.
        assertShown(e, "1/2", "What is the capital of France?", "Paris", false, true);
        click(e, R.id.encyc_next);
        assertShown(e, "2/2", "What colour is the sky on a clear sunny day?", "Blue", true, false);
        click(e, R.id.encyc_back);
        assertShown(e, "1/2", "What is the capital of France?", "Paris", false, true);
    }

    @Test
    public void job15_noMatchShowsDashAndBackOpensDashBoardInMode2() {
        Encyclopedia e = search("zebra");
        assertShown(e, "-", "", "", false, false);
        back(e);
        // With no match, leaving starts DashBoard with mode 2. The default 0 in getIntExtra stops
        // a missing extra from passing the check.
        Intent dash = next(e);
        assertEquals(DashBoard.class.getName(), dash.getComponent().getClassName());
        assertEquals(2, dash.getIntExtra("mode", 0));
        assertTrue(e.isFinishing());
    }
}
