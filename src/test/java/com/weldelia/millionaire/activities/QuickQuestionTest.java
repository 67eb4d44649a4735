/*
 * Tests the quick question flow end to end. A question screen is filled from intent extras and
 * answered. The result screen records the outcome and shows the right answer, and the extra-info
 * screen can share the details or start a new game. answer(n) builds the same question, with C as
 * the right answer, checks its texts and returns the result screen after pressing answer n.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.respawndroid.millionaire.R;

import org.junit.Test;

/** Jobs 19 and 20: the quick question, its result and the extra info. */
public class QuickQuestionTest extends AppTestBase {
    /**
     * The answer views in order, so ANSWERS[n - 1] is answer n.
     */
    private static final int[] ANSWERS = {R.id.quick_question_answer1, R.id.quick_question_answer2,
            R.id.quick_question_answer3, R.id.quick_question_answer4};

    private QuickQuestionResultActivity answer(int n) {
        QuickQuestionActivity q = start(QuickQuestionActivity.class, new Intent(app, QuickQuestionActivity.class)
                .putExtra("question", "Q?").putExtra("answer_1", "A").putExtra("answer_2", "B").putExtra("answer_3", "C")
                .putExtra("answer_4", "D").putExtra("correct_answer", 3).putExtra("extra_info", "Info"));
        assertEquals("Q?", text(q, R.id.quick_question_question));
        // substring(i, i + 1) picks the single expected letter A to D for answer i + 1.
        for (int i = 0; i < 4; i++) assertEquals("ABCD".substring(i, i + 1), text(q, ANSWERS[i]));
        click(q, ANSWERS[n - 1]);
        return follow(q, QuickQuestionResultActivity.class);
    }

    @Test
    public void job19_rightAnswerCountsAndShowsResult() {
        QuickQuestionResultActivity r = answer(3);
        assertEquals(1, r.getIntent().getIntExtra("result", -1));
        // A right answer adds one to both the correct and pending counts in DB2.
        assertEquals(1, summary("DB2").CorrectQuestions);
        assertEquals(1, summary("DB2").PendingCorrectQuestions);
        assertEquals(app.getString(R.string.quick_result_right), text(r, R.id.quick_result_text));
        // The expected text has two spaces before C, and it must match exactly.
        assertEquals("The right answer is  C", text(r, R.id.quick_result_answer));
    }

    @Test
    public void wrongQuickAnswerCountsNothing() {
        QuickQuestionResultActivity r = answer(1);
        assertEquals(0, r.getIntent().getIntExtra("result", -1));
        assertEquals(0, summary("DB2").CorrectQuestions);
        assertEquals(app.getString(R.string.quick_result_wrong), text(r, R.id.quick_result_text));
        assertEquals("The right answer is  C", text(r, R.id.quick_result_answer));
    }

    @Test
    public void job20_resultLeadsToExtraInfoWithShareAndNewGame() {
        QuickQuestionResultActivity r = answer(3);
        click(r, R.id.quick_result_more);
        QuestionExtraInfo x = follow(r, QuestionExtraInfo.class);
        assertEquals("Info", text(x, R.id.question_extra_info));
        assertEquals("Q?", x.getIntent().getStringExtra("question_txt"));
        assertEquals("The right answer is  C", x.getIntent().getStringExtra("question_answer"));
        click(x, R.id.extra_info_share);
        // The share button starts an intent whose EXTRA_INTENT carries the shared text, as
        // Intent.createChooser does. That text must include the extra info.
        Intent share = next(x).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Info"));
        click(x, R.id.extra_info_play);
        // Play finishes the result screen, reached through its static activity_ref, and starts
        // MainActivityOther.
        assertTrue(QuickQuestionResultActivity.activity_ref.isFinishing());
        assertEquals(MainActivityOther.class.getName(), next(x).getComponent().getClassName());
    }
}
