/*
 * Starts the dashboard in a chosen mode, which the cheque's buttons set to 1, 2 or 3, and checks
 * what it shows and what it opens. Plain starts are read with next, while the leaderboard and
 * achievements screens are opened for a result and read with getNextStartedActivityForResult.
 * Correct-answer totals come from DB2 through the base-class helpers, and the rating and exit
 * questions are answered with the dialog's positive button.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import com.respawndroid.millionaire.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Jobs 3, 13, 14, 16, 17: the dashboard and its buttons. */
public class DashBoardTest extends AppTestBase {

    private DashBoard dash(int mode) {
        return start(DashBoard.class, new Intent(app, DashBoard.class).putExtra("mode", mode));
    }

    private static Intent forResult(DashBoard d) {
        return shadowOf(d).getNextStartedActivityForResult().intent;
    }

    private static void yes(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work queued by the button's handler run before the test checks its
        // effects.
        idle(0);
    }

    @Test
    public void job3_showsProgressStartsServiceAndWritesMemoryMode() {
        addToSummary("DB2", 37, 1, 0);
        DashBoard d = dash(0);
        assertEquals("37/50", text(d, R.id.dashboard_prog_txt));
        ProgressBar pb = d.findViewById(R.id.dashboard_pb);
        assertEquals(50, pb.getMax());
        assertEquals(37, pb.getProgress());
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        int mode = prefs.getInt("memoryMode", 0);
        assertTrue(mode == 1 || mode == 2);
    }

    @Test
    public void job3_adBannerFollowsAdsNetwork() {
        String[] networks = {"0", "1", "2"};
        for (int i = 0; i < 3; i++) {
            CurrentState.AdsNetwork = networks[i];
            DashBoard d = dash(0);
            // Network 0 shows only adView2, network 1 only adView3, and network 2 neither.
            assertEquals(i == 0, d.findViewById(R.id.adView2).getVisibility() == View.VISIBLE);
            assertEquals(i == 1, d.findViewById(R.id.adView3).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void job3_rateIsAskedOnTheThirdLaunchAndYesOpensTheStoreForGood() {
        dash(0);
        dash(0);
        // Two launches store counts 1 and 2 and show nothing; the third shows the rate question
        // from AppRater.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DashBoard d = dash(0);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        yes(rate);
        assertEquals("market://details?id=com.respawndroid.millionaire", next(d).getDataString());
        dash(0);
        dash(0);
        // Answering yes set the stop flag, so later launches add no dialog and the latest dialog
        // stays the one answered.
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void job3_backAsksBeforeExit() {
        DashBoard d = dash(0);
        back(d);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Back only asks; the screen finishes after the positive answer.
        assertTrue(ask.isShowing() && !d.isFinishing());
        yes(ask);
        assertTrue(d.isFinishing());
    }

    @Test
    public void progressTargetIsTheNextMilestone() {
        int[][] cases = {{9, 10}, {10, 25}, {25, 50}, {199, 200}, {200, 500}, {4999, 5000}, {9999, 10000}};
        int had = 0;
        for (int[] c : cases) {
            // Only the difference from the running total is added, since summaries add up: 9, then
            // 1 more to reach 10, then 15 more to reach 25.
            addToSummary("DB2", c[0] - had, 0, 0);
            had = c[0];
            // The target is the next milestone strictly above the count: 10 correct shows 10/25,
            // not 10/10.
            assertEquals(c[0] + "/" + c[1], text(dash(0), R.id.dashboard_prog_txt));
        }
    }

    @Test
    public void job13_leaderboardSavesPlayerSubmitsMoneyAndOpensBoard() {
        addToSummary("DB2", 0, 1, 5000);
        DashBoard d = dash(0);
        click(d, R.id.dash_leaderboard);
        assertEquals("Player", prefs.getString("lastPlayerName", ""));
        Intent board = forResult(d);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", board.getAction());
        assertEquals(d.getString(R.string.leaderboard_id), board.getStringExtra("leaderboard_id"));
        // With 5000 money stored, the leaderboard button submits it as the score and keeps the
        // default name Player as the last player.
        assertEquals(5000L, board.getLongExtra("score", 0));
    }

    @Test
    public void job13_mode1OpensBoardWithoutSubmittingZeroMoney() {
        DashBoard d = dash(1);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", forResult(d).getAction());
        // Mode 1 opens the board on start; with no money stored, no score reaches the api client.
        assertTrue(d.getApiClient().scores.isEmpty());
    }

    @Test
    public void job14_achievementsUnlockReachedMilestonesAndResetPending() {
        addToSummary("DB2", 30, 1, 0);
        DashBoard d = dash(0);
        click(d, R.id.dash_achievements);
        Intent shown = forResult(d);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.getAction());
        // Thirty correct answers unlock the 10 and 25 milestones in that order, and the pending
        // count is cleared.
        assertEquals(Arrays.asList(d.getString(R.string.achiv_correct_10), d.getString(R.string.achiv_correct_25)),
                shown.getStringArrayListExtra("unlocked"));
        assertEquals(0, summary("DB2").PendingCorrectQuestions);
    }

    @Test
    public void job14_mode3WithNothingPendingUnlocksNothing() {
        addToSummary("DB2", 30, 1, 0);
        // The first start in mode 3 uses up the pending count, so the second start, whose intent
        // is read, unlocks nothing.
        dash(3);
        Intent shown = forResult(dash(3));
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.getAction());
        assertTrue(shown.getStringArrayListExtra("unlocked").isEmpty());
    }

    @Test
    public void job16_instructionsRevealTheLifelinesInTurn() {
        DashBoard d = dash(0);
        long clicked = SystemClock.uptimeMillis();
        click(d, R.id.dash_instructions);
        int[] ids = {R.id.fifty_img, R.id.freind_img, R.id.audience_img};
        // Each image must still be hidden 50 ms before its time after the click and shown 50 ms
        // after it; the times are 9 s, 10.75 s and 12.5 s.
        long[] at = {9000, 10750, 12500};
        for (int i = 0; i < 3; i++) {
            idle((clicked + at[i] - 50 - SystemClock.uptimeMillis()) / 1000.0);
            assertEquals(View.INVISIBLE, d.findViewById(ids[i]).getVisibility());
            idle(0.1);
            assertEquals(View.VISIBLE, d.findViewById(ids[i]).getVisibility());
        }
    }

    @Test
    public void job17_linksOpenShareChooserPrivacyAndOtherGames() {
        DashBoard d = dash(0);
        click(d, R.id.dash_share);
        Intent chooser = next(d);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.respawndroid.millionaire",
                send.getStringExtra(Intent.EXTRA_TEXT));
        int[] ids = {R.id.dash_privacy, R.id.dash_other_game, R.id.dash_other_game_en};
        String[] urls = {"https://www.iubenda.com/privacy-policy/8087155",
                "market://details?id=com.futureforus.millionaire.quiz",
                "market://details?id=com.jodroider.millionaire.mp.en"};
        for (int i = 0; i < 3; i++) {
            click(d, ids[i]);
            Intent view = next(d);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
        // With a stored language other than English, the English other-game button starts nothing.
        prefs.edit().putString("lang", "fr").commit();
        DashBoard fr = dash(0);
        click(fr, R.id.dash_other_game_en);
        assertNull(next(fr));
    }
}
