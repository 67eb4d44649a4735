/*
 * Plays the main game screen on a controlled clock: the delays before answers appear, the timer,
 * right, wrong and timed-out answers, the four lifelines and leaving mid-game. Timing rests on the
 * field t. The local click and game() reset t, and until() waits to a moment measured from t, so
 * each check lands just before or just after a deadline the screen must meet. game() reaches
 * MainActivityOther through the dashboard with the time setting at 30. ready() adds the wait until
 * the answers can be pressed. Tests that call lifeline handlers directly set the right answer by
 * hand and read the screen's public fields.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.respawndroid.millionaire.R;
import com.weldelia.millionaire.db.QuestionFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4-8 and 21: play a question, the lifelines, leave a game. */
public class GameTest extends AppTestBase {
    /**
     * The button for answer number n is at index n - 1, matching the 1-based g.Q.correctAnswer.
     */
    private static final int[] ANS = {R.id.Ans1_btn, R.id.Ans2_btn, R.id.Ans3_btn, R.id.Ans4_btn};
    /**
     * The audience bars, in the same answer order as ANS.
     */
    private static final int[] BARS = {R.id.progress_a, R.id.progress_b, R.id.progress_c, R.id.progress_d};

    /**
     * Uptime in milliseconds of the last reference moment: a click through the local click, a game
     * start, or a direct lifeline call.
     */
    private long t;

    /**
     * Idles until t plus the given seconds. For example, t = 1000, now = 1500 and until(2.9) idles
     * (1000 + 2900 - 1500) / 1000 = 2.4 s.
     */
    private void until(double seconds) {
        idle((t + seconds * 1000 - SystemClock.uptimeMillis()) / 1000.0);
    }

    /**
     * Records the click time so that later until() calls count from this click, not from the game
     * start.
     */
    private void click(MainActivityOther g, int id) {
        t = SystemClock.uptimeMillis();
        AppTestBase.click(g, id);
    }

    /**
     * The game screen opens 3 s after the start button. At 2.9 s nothing has started yet; at 3.1 s
     * the game has started.
     */
    private MainActivityOther game() {
        prefs.edit().putInt("time", 30).commit();
        DashBoard dash = start(DashBoard.class, new Intent(app, DashBoard.class));
        t = SystemClock.uptimeMillis();
        AppTestBase.click(dash, R.id.dash_start);
        until(2.9);
        assertNull(next(dash));
        until(3.1);
        // Resets t to the game screen's start, so the 5.6 s and 37 s deadlines below count from
        // there.
        t = SystemClock.uptimeMillis();
        return follow(dash, MainActivityOther.class);
    }

    /**
     * At 5.6 s after the game starts, assertLevelOneQuestion finds the answers shown and enabled,
     * so tests can press them at once.
     */
    private MainActivityOther ready() {
        MainActivityOther g = game();
        until(5.6);
        return g;
    }

    /**
     * The question must be a level-1 question of the given database. The answers stay invisible at
     * first and become shown and enabled 5.6 s after t.
     */
    private void assertLevelOneQuestion(MainActivityOther g, String db) {
        QuestionFactory f = new QuestionFactory(app, db).open();
        boolean found = false;
        // Question ids are scanned from 1 to QuestionsCount(1). found only ever turns true, so one
        // match anywhere is enough.
        for (int id = 1; id <= f.QuestionsCount(1); id++) {
            found |= f.GetQuestion(1, id).Question.equals(text(g, R.id.question_tv));
        }
        f.close();
        assertTrue(found);
        for (int a : ANS) {
            assertEquals(View.INVISIBLE, g.findViewById(a).getVisibility());
        }
        until(5.6);
        for (int a : ANS) {
            assertTrue(g.findViewById(a).isShown() && g.findViewById(a).isEnabled());
        }
    }

    private Intent afterQuestion(MainActivityOther g, double seconds) {
        until(seconds - 0.1);
        assertNull(next(g));
        until(seconds + 0.1);
        Intent i = next(g);
        assertEquals(AfterQuestionActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Index correctAnswer % 4 never equals correctAnswer - 1. Answer 1 gives ANS[1], which is
     * answer 2, and answer 4 gives ANS[0], which is answer 1, so this is always a wrong button.
     */
    private static int wrong(MainActivityOther g) {
        return ANS[g.Q.correctAnswer % 4];
    }

    @Test
    public void job4_levelOneQuestionRightAnswerOpensNextStepScreen() {
        MainActivityOther g = game();
        // With the time setting at 30, the timer shows 36 at the game start and 31 at 5.6 s.
        assertEquals("36", text(g, R.id.timer_tv));
        assertLevelOneQuestion(g, "DB2");
        assertEquals("100", text(g, R.id.resultTextView));
        assertEquals("31", text(g, R.id.timer_tv));
        View right = g.findViewById(ANS[g.Q.correctAnswer - 1]);
        click(g, right.getId());
        // The right button's background is small_only_green by 2.1 s after the click, and the
        // next-step screen opens at 3 s.
        until(2.1);
        assertEquals(R.drawable.small_only_green, shadowOf(right.getBackground()).getCreatedFromResId());
        Intent i = afterQuestion(g, 3);
        assertEquals("100", i.getStringExtra("result"));
        assertFalse(CurrentState.IsLoser);
        assertEquals(1, CurrentState.QuestionLevel);
    }

    @Test
    public void job4_wrongAnswerOpensLoserScreenAfterFifteenSeconds() {
        MainActivityOther g = ready();
        click(g, wrong(g));
        afterQuestion(g, 15);
        assertTrue(CurrentState.IsLoser);
    }

    @Test
    public void job4_timeOutOpensLoserScreen() {
        MainActivityOther g = game();
        // With no answer, the loser screen opens 37 s after the game start.
        afterQuestion(g, 37);
        assertTrue(CurrentState.IsLoser);
    }

    @Test
    public void timerShakesOnlyOnceFifteenSecondsAreLeft() {
        MainActivityOther g = game();
        // At 20.9 s the timer reads 16 and has no animation. By 21.5 s, once 15 is reached, an
        // animation has been applied to it.
        until(20.9);
        assertEquals("16", text(g, R.id.timer_tv));
        assertTrue(shadowOf((View) g.findViewById(R.id.timer_tv)).getAnimations().isEmpty());
        until(21.5);
        assertFalse(shadowOf((View) g.findViewById(R.id.timer_tv)).getAnimations().isEmpty());
    }

    @Test
    public void leavingDuringTheSecondQuestionAndComingBackTheTimerGoesOn() {
        prefs.edit().putInt("time", 30).commit();
        // The game screen is built directly with an empty player name, so the test keeps its
        // controller to pause and restart it.
        ActivityController<MainActivityOther> screen = Robolectric.buildActivity(MainActivityOther.class,
                new Intent(app, MainActivityOther.class).putExtra("pname", "")).setup();
        MainActivityOther g = screen.get();
        idle(5.5);
        click(g, ANS[g.Q.correctAnswer - 1]);
        idle(3);
        // Hands the game an OK result with result "c" as the reply to the next-step screen it
        // started, and the second question follows.
        shadowOf(g).receiveResult(next(g), Activity.RESULT_OK, new Intent().putExtra("result", "c"));
        idle(5.5);
        // The screen is stopped for 3 s and then restarted. The timer must read below 33 and still
        // drop by exactly 2 over the next 2 s.
        screen.pause().stop();
        idle(3);
        screen.restart().resume();
        idle(0);
        int left = Integer.parseInt(text(g, R.id.timer_tv));
        assertTrue(left < 33);
        idle(2);
        assertEquals(left - 2, Integer.parseInt(text(g, R.id.timer_tv)));
    }

    @Test
    public void job5_fiftyHidesTwoWrongAnswersAndIsSpent() {
        MainActivityOther g = ready();
        click(g, R.id.fiftyBtn);
        // The fifty lifeline works after 3 s. At 2.9 s all four answers are still shown.
        until(2.9);
        for (int a : ANS) {
            assertTrue(g.findViewById(a).isShown());
        }
        until(3.1);
        int hidden = 0;
        for (int a = 1; a <= 4; a++) {
            boolean shown = g.findViewById(ANS[a - 1]).isShown();
            // A hidden answer is never the right one, and exactly two are hidden.
            assertTrue(shown || a != g.Q.correctAnswer);
            hidden += shown ? 0 : 1;
        }
        assertEquals(2, hidden);
        assertFalse(g.findViewById(R.id.fiftyBtn).isEnabled());
        assertFalse(CurrentState.FiftyState);
    }

    @Test
    public void fiftyNeverHidesTheRightAnswerNorOneAnswerTwice() {
        prefs.edit().putBoolean("music", false).commit();
        MainActivityOther g = ready();
        for (int c = 1; c <= 4; c++) {
            g.Q.correctAnswer = c;
            // fifty is called directly 100 times for each right answer from 1 to 4. Both hidden
            // answers must differ from each other and from the right one.
            for (int n = 0; n < 100; n++) {
                g.fifty(g.findViewById(R.id.fiftyBtn));
                assertTrue(g.hiddenAnswer1 != c && g.hiddenAnswer2 != c && g.hiddenAnswer1 != g.hiddenAnswer2);
            }
        }
    }

    /**
     * Calls callFreind directly and returns the text of the newest dialog.
     */
    private static String friend(MainActivityOther g) {
        g.callFreind(g.findViewById(R.id.frindBtn));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_ring_text)).getText().toString();
    }

    @Test
    public void job6_friendNamesTheRightAnswerAndIsSpent() {
        MainActivityOther g = ready();
        click(g, R.id.frindBtn);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String said = ((TextView) d.findViewById(R.id.phone_ring_text)).getText().toString();
        // The answer number is matched with a space on each side, so a digit inside a longer
        // number does not count.
        assertTrue(said, said.contains(" " + g.Q.correctAnswer + " "));
        assertFalse(g.findViewById(R.id.frindBtn).isEnabled());
        assertFalse(CurrentState.FriendState);
    }

    @Test
    public void friendAtLevelZeroAlwaysNamesTheRightAnswer() {
        prefs.edit().putBoolean("music", false).commit();
        MainActivityOther g = ready();
        for (int c = 1; c <= 4; c++) {
            g.Q.correctAnswer = c;
            for (int n = 0; n < 20; n++) {
                assertTrue(friend(g).contains(" " + c + " "));
            }
        }
    }

    /**
     * Waits until 3.1 s after t. The newest dialog must show, its four bars must total 100, and
     * bar c must equal g.resultCorrect.
     */
    private void assertAudience(MainActivityOther g, int c) {
        until(3.1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        int sum = 0;
        for (int b : BARS) {
            sum += ((ProgressBar) d.findViewById(b)).getProgress();
        }
        assertEquals(100, sum);
        assertEquals(g.resultCorrect, ((ProgressBar) d.findViewById(BARS[c - 1])).getProgress());
    }

    @Test
    public void job7_audienceBarsSumToHundredWithRightShareAndIsSpent() {
        MainActivityOther g = ready();
        click(g, R.id.audiBtn);
        until(2.9);
        // No dialog exists yet at 2.9 s, so the audience result appears between 2.9 s and 3.1 s.
        assertNull(ShadowDialog.getLatestDialog());
        assertAudience(g, g.Q.correctAnswer);
        assertFalse(g.findViewById(R.id.audiBtn).isEnabled());
        assertFalse(CurrentState.AudianceState);
    }

    @Test
    public void audiencePutsTheRightShareOnEachRightAnswersBar() {
        prefs.edit().putBoolean("music", false).commit();
        MainActivityOther g = ready();
        for (int c = 1; c <= 4; c++) {
            g.Q.correctAnswer = c;
            // audiance is called directly rather than through click, so t is set here by hand for
            // assertAudience's 3.1 s wait.
            t = SystemClock.uptimeMillis();
            g.audiance(g.findViewById(R.id.audiBtn));
            assertAudience(g, c);
        }
    }

    @Test
    public void job8_changeQuestionDrawsAFreshLevelOneQuestionAndIsSpent() {
        MainActivityOther g = ready();
        click(g, R.id.changeBtn);
        // The local click reset t to the change press, so the 5.6 s reveal in
        // assertLevelOneQuestion counts from the change. The result still reads 100.
        assertLevelOneQuestion(g, "DB2");
        assertEquals("100", text(g, R.id.resultTextView));
        assertFalse(g.findViewById(R.id.changeBtn).isEnabled());
        assertFalse(CurrentState.ChangeQuestionState);
    }

    @Test
    public void job21_leavingAfterAnAnswerOpensDashBoardAndNothingMore() {
        // The test runs once with the right answer and once with a wrong one, each in a new game.
        for (boolean right : new boolean[] {true, false}) {
            MainActivityOther g = ready();
            click(g, right ? ANS[g.Q.correctAnswer - 1] : wrong(g));
            back(g);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertEquals(DashBoard.class.getName(), next(g).getComponent().getClassName());
            // Twenty more seconds pass the 3 s and 15 s moments when a next-step screen would open
            // after an answer, and nothing further starts.
            idle(20);
            assertNull(next(g));
        }
    }

    @Test
    public void job4_arabicGameShowsAQuestionFromTheArabicDatabase() {
        // With the language set to ar, the question must come from database DB.
        prefs.edit().putString("lang", "ar").commit();
        assertLevelOneQuestion(game(), "DB");
    }
}
