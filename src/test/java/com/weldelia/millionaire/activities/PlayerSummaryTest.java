/*
 * Checks the per-database player totals that the game and quick-question screens update. Each test
 * opens DB2 first. is() compares games, money, correct and pending counts as one array, so a
 * failure shows all four.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import com.weldelia.millionaire.db.GamesFactory;
import com.weldelia.millionaire.db.PlayerSummary;

import org.junit.Before;
import org.junit.Test;

/** PlayerSummary rules that jobs 3, 11, 14 and 19 rest on. */
public class PlayerSummaryTest extends AppTestBase {
    private GamesFactory db;

    @Before
    public void openDb() {
        db = new GamesFactory(app, "DB2").open();
    }

    private void is(int games, int money, int correct, int pending) {
        PlayerSummary s = db.GetPlayerSummary();
        assertArrayEquals(new int[] {games, money, correct, pending},
                new int[] {s.GamesCount, s.TotalMoney, s.CorrectQuestions, s.PendingCorrectQuestions});
    }

    @Test
    public void emptyTableGivesZerosAndGetsARow() {
        is(0, 0, 0, 0);
        // Reading an empty table returns zeros and inserts exactly one row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "PlayerSummary"));
    }

    @Test
    public void updateAddsToTotalsAndResetClearsOnlyPending() {
        // The first argument adds to both the correct and pending counts, the third adds to money,
        // and each call with a second argument of 1 adds one game. 2, 1, 500 gives 1, 500, 2, 2.
        db.UpdatePlayerSummary(2, 1, 500);
        is(1, 500, 2, 2);
        db.UpdatePlayerSummary(3, 1, 1000);
        is(2, 1500, 5, 5);
        // Only the pending count returns to 0. The correct total of 5 stays.
        db.ResetPlayerPendingQuestions();
        is(2, 1500, 5, 0);
    }

    @Test
    public void incrementAddsOneCorrectAndPending() {
        db.IncrementCorrectQuestions();
        is(0, 0, 1, 1);
        db.UpdatePlayerSummary(2, 1, 300);
        db.IncrementCorrectQuestions();
        is(1, 300, 4, 4);
    }
}
