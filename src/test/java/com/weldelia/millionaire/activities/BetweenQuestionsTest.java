/*
 * Drives the game screen and the screen shown between questions. The game starts with an empty
 * name and its answers are clicked. The between screen is built from the intent the game recorded,
 * and its finished result is handed back to the game by hand. The between screen reports the
 * choice as a one-letter result extra: c to continue, t to retreat, q to quit and r to watch the
 * video.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.respawndroid.millionaire.R;
import com.weldelia.millionaire.db.QuestionFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


/** Jobs 9 and 10: the screen between questions and the revive by video. */
public class BetweenQuestionsTest extends AppTestBase {
    private static final int[] ANSWERS = {R.id.Ans1_btn, R.id.Ans2_btn, R.id.Ans3_btn, R.id.Ans4_btn};

    private MainActivityOther game() {
        MainActivityOther game = start(MainActivityOther.class, new Intent(app, MainActivityOther.class).putExtra("pname", ""));
        // Waits long enough for the answer buttons to become usable; job10 shows the last one
        // still hidden right after a revive and shown 5.5 s later.
        idle(5.5);
        return game;
    }

    private AfterQuestionActivity between() {
        // Built straight from an intent with a score of 200; the tests change only
        // CurrentState.IsLoser between calls, and that decides which pair of buttons shows.
        return start(AfterQuestionActivity.class, new Intent(app, AfterQuestionActivity.class)
                .putExtra("result", "200").putExtra("lose_score", "0"));
    }

    private static String result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getStringExtra("result");
    }

    private static String choose(Activity a, int button) {
        click(a, button);
        return result(a);
    }

    private static void shown(Activity a, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(shown, a.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void job9_winnerContinuesAndTheGameShowsTheLevelTwoQuestion() {
        MainActivityOther game = game();
        // correctAnswer is 1-based, so answer 1 is ANSWERS[0]. The three seconds let the game
        // record the start of the between screen.
        click(game, ANSWERS[game.Q.correctAnswer - 1]);
        idle(3);
        Intent request = next(game);
        AfterQuestionActivity between = start(AfterQuestionActivity.class, request);
        assertEquals("100", text(between, R.id.after_question_current_score));
        shown(between, true, R.id.after_question_continue, R.id.after_question_retreat);
        shown(between, false, R.id.after_question_watch_video, R.id.after_question_quit);
        assertEquals("c", choose(between, R.id.after_question_continue));
        // The two screens are built separately, so the between screen's result is passed into the
        // game's result handling together with the same request intent.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, shadowOf(between).getResultIntent());
        assertEquals("200", text(game, R.id.resultTextView));
        QuestionFactory db2 = new QuestionFactory(app, "DB2").open();
        assertEquals(db2.GetQuestion(2, CurrentState.QuestionID).Question, text(game, R.id.question_tv));
        db2.close();
    }

    @Test
    public void retreatAsksFirstAndLoserMayOnlyWatchVideoOrQuit() {
        AfterQuestionActivity winner = between();
        assertEquals("200", text(winner, R.id.after_question_current_score));
        click(winner, R.id.after_question_retreat);
        assertFalse(winner.isFinishing());
        // The retreat button only opens a confirmation; the positive button and an idle are both
        // needed before the screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("t", result(winner));
        CurrentState.IsLoser = true;
        AfterQuestionActivity loser = between();
        shown(loser, true, R.id.after_question_watch_video, R.id.after_question_quit);
        shown(loser, false, R.id.after_question_continue, R.id.after_question_retreat);
        assertEquals("q", choose(loser, R.id.after_question_quit));
        // IsLoser is still true, so a third fresh screen again offers the video, which answers r.
        assertEquals("r", choose(between(), R.id.after_question_watch_video));
    }

    @Test
    public void job10_watchingTheVideoRevivesTheGameAtTheSameLevelOnBothNetworks() {
        for (String network : new String[] {"0", "1"}) {
            CurrentState.Reset();
            CurrentState.AdsNetwork = network;
            MainActivityOther game = game();
            // For correctAnswer 1 to 4, the index correctAnswer % 4 never equals correctAnswer -
            // 1. A correct answer of 2 clicks ANSWERS[2], the third button, and 4 wraps to
            // ANSWERS[0].
            click(game, ANSWERS[game.Q.correctAnswer % 4]);
            // Fifteen seconds let the game process the wrong answer and mark the player as loser.
            idle(15);
            assertTrue(CurrentState.IsLoser);
            Intent request = next(game);
            AfterQuestionActivity between = start(AfterQuestionActivity.class, request);
            click(between, R.id.after_question_watch_video);
            shadowOf(game).receiveResult(request, Activity.RESULT_OK, shadowOf(between).getResultIntent());
            assertFalse(network, CurrentState.IsLoser);
            assertEquals("100", text(game, R.id.resultTextView));
            View last = game.findViewById(R.id.Ans4_btn);
            assertEquals(View.INVISIBLE, last.getVisibility());
            idle(5.5);
            assertTrue(last.isShown() && last.isEnabled());
        }
    }
}
