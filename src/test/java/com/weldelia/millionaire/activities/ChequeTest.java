/*
 * Reaches the cheque either through a real game, where answering, continuing or retreating leads
 * the game to start it, or by starting it directly with a question number and a retreat flag. The
 * cheque draws its details in a dialog, so those fields are read from the latest dialog, while the
 * progress text and buttons live on the screen itself. Each button click is checked by taking the
 * next recorded intent, and summary totals are read back from DB2.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.TextView;

import com.respawndroid.millionaire.R;
import com.weldelia.millionaire.db.PlayerSummary;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.Date;

/** Jobs 11 and 12: the end-of-game cheque and its buttons. */
public class ChequeTest extends AppTestBase {
    private static final int[] ANSWERS = {R.id.Ans1_btn, R.id.Ans2_btn, R.id.Ans3_btn, R.id.Ans4_btn};

    private MainActivityOther game(String pname) {
        MainActivityOther game = start(MainActivityOther.class, new Intent(app, MainActivityOther.class).putExtra("pname", pname));
        idle(5.5);
        return game;
    }

    private static cheque ended(Activity game, int number) {
        // Each game here reaches the cheque with retreat set to true, the win after the fifteenth
        // question included.
        cheque c = follow(game, cheque.class);
        assertEquals(number, c.getIntent().getIntExtra("QuestionNumber", -1));
        assertTrue(c.getIntent().getBooleanExtra("retreat", false));
        return c;
    }

    private cheque cheque(int number, boolean retreat) {
        return start(cheque.class, new Intent(app, cheque.class).putExtra("pname", "Sam")
                .putExtra("QuestionNumber", number).putExtra("retreat", retreat));
    }

    private static String chq(int id) {
        // Reads from ShadowDialog's latest dialog, so it sees whichever cheque dialog was shown
        // last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static Intent opened(Activity from, Class<?> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertSummary(int games, int money, int correct) {
        PlayerSummary s = summary("DB2");
        assertEquals(games, s.GamesCount);
        assertEquals(money, s.TotalMoney);
        assertEquals(correct, s.CorrectQuestions);
    }

    @Test
    public void job11_retreatOpensChequeForUnknownPlayerAndUpdatesSummary() {
        // Earlier totals are 36 correct, 2 games and 500 money. The retreat at question 0 must
        // leave money at 500 and raise games to 3 and correct to 37.
        addToSummary("DB2", 36, 2, 500);
        MainActivityOther game = game("");
        // Pressed before any answer, this ends the game at question 0; the unnamed player is shown
        // as Unknown.
        click(game, R.id.imageView2);
        cheque c = ended(game, 0);
        assertEquals("Unknown", chq(R.id.chq_name));
        assertEquals("0", chq(R.id.chq_amount_numbers));
        assertEquals("Zero", chq(R.id.chq_amount_words));
        assertEquals(DateFormat.getDateInstance().format(new Date()), chq(R.id.chq_date));
        assertEquals(0, prefs.getInt("en_score", -1));
        assertSummary(3, 500, 37);
        // The 37 correct answers are shown against 50, the next milestone above them.
        assertEquals("37/50", text(c, R.id.cheque_correct_questions));
    }

    @Test
    public void job11_retreatBetweenQuestionsPaysTheQuestionsAnswered() {
        MainActivityOther game = game("");
        // The first pass answers right and continues; the second answers right and retreats at
        // 200, so the cheque opens for question 2.
        for (String choice : new String[] {"c", "t"}) {
            click(game, ANSWERS[game.Q.correctAnswer - 1]);
            idle(3);
            Intent request = next(game);
            AfterQuestionActivity between = start(AfterQuestionActivity.class, request);
            if (choice.equals("c")) {
                click(between, R.id.after_question_continue);
            } else {
                assertEquals("200", text(between, R.id.after_question_current_score));
                click(between, R.id.after_question_retreat);
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                idle(0);
            }
            shadowOf(game).receiveResult(request, Activity.RESULT_OK, shadowOf(between).getResultIntent());
            // Lets the game's next question become answerable before the following click.
            idle(5.5);
        }
        ended(game, 2);
        assertEquals("200", chq(R.id.chq_amount_numbers));
        assertEquals(200, prefs.getInt("en_score", -1));
    }

    @Test
    public void job11_fifteenthRightAnswerPaysTheMillionToTheNamedPlayer() {
        MainActivityOther game = game("Sam");
        // Set directly so that the next right answer is the fifteenth.
        game.questionNumber = 14;
        long clicked = SystemClock.uptimeMillis();
        click(game, ANSWERS[game.Q.correctAnswer - 1]);
        // Idles until 1900 ms after the click, by which time no cheque may have started. The
        // further 0.2 s must start it, so it opens between 1900 and 2100 ms.
        idle((clicked + 1900 - SystemClock.uptimeMillis()) / 1000.0);
        assertNull(next(game));
        idle(0.2);
        cheque c = ended(game, 15);
        assertEquals("Sam", chq(R.id.chq_name));
        assertEquals("1,000,000", chq(R.id.chq_amount_numbers));
        assertEquals("One million", chq(R.id.chq_amount_words));
        assertEquals(1000000, prefs.getInt("en_score", -1));
        assertSummary(1, 1000000, 16);
        assertEquals("16/25", text(c, R.id.cheque_correct_questions));
    }

    @Test
    public void prizeFollowsQuestionReachedAndRetreat() {
        // Indexed by question number; the expected strings carry grouping commas only from 250,000
        // up.
        String[] paid = {"0", "100", "200", "300", "500", "1000", "2000", "4000", "8000", "16000", "32000",
                "64000", "125000", "250,000", "500,000", "1,000,000"};
        for (int q = 0; q < 16; q++) {
            for (boolean retreat : new boolean[] {true, false}) {
                cheque(q, retreat);
                // Without retreat, the prize falls back to the last safe level. Question 7 pays
                // 1000 instead of 4000, question 12 pays 32000 instead of 125000, and below 5
                // nothing is paid.
                String safe = q < 5 ? "0" : q < 10 ? "1000" : "32000";
                assertEquals(q + " " + retreat, retreat ? paid[q] : safe, chq(R.id.chq_amount_numbers));
            }
        }
    }

    @Test
    public void leavingTheChequeReleasesItsSound() {
        ActivityController<cheque> screen = Robolectric.buildActivity(cheque.class, new Intent(app, cheque.class)
                .putExtra("pname", "Sam").putExtra("QuestionNumber", 5)).setup();
        MediaPlayer sound = screen.get().mPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        // The main button is clicked first, then pause, stop and destroy are driven. The player
        // reaching END shows it was released on the way out.
        click(screen.get(), R.id.cheque_main);
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void job12_chequeButtonsOpenTheirScreens() {
        // The stored last player name is what a new game started from the cheque receives,
        // whatever name the cheque itself shows.
        prefs.edit().putString("lastPlayerName", "Ann").commit();
        cheque c = cheque(3, true);
        click(c, R.id.cheque_main);
        // Main, leaderboard and achievements all open DashBoard, told apart by mode 2, 1 and 3.
        assertEquals(2, opened(c, DashBoard.class).getIntExtra("mode", 0));
        click(c, R.id.cheque_ency);
        opened(c, Encyclopedia.class);
        click(c, R.id.cheque_new_game);
        assertEquals("Ann", opened(c, MainActivityOther.class).getStringExtra("pname"));
        click(c, R.id.cheque_share);
        Intent share = next(c);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.respawndroid.millionaire",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(c, R.id.cheque_leaderboard);
        assertEquals(1, opened(c, DashBoard.class).getIntExtra("mode", 0));
        click(c, R.id.cheque_achievements);
        assertEquals(3, opened(c, DashBoard.class).getIntExtra("mode", 0));
    }
}
