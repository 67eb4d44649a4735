/*
 * Runs a game, a search and a score for each of eight non-English languages and checks that each
 * one uses only its own question or score database. choose saves the language setting and returns
 * the texts of that database's level-1 questions. The tests compare the screens against that list
 * or read the per-database summary. The loop runs all languages in one test, so the static
 * CurrentState and the saved settings carry over between rounds.
 */
package com.weldelia.millionaire.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.respawndroid.millionaire.R;
import com.weldelia.millionaire.db.QuestionFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Every non-English language plays (job 4), searches (job 15) and scores (job 11) in its own database. */
public class LanguagesTest extends AppTestBase {
    /**
     * LANGS[k] and DBS[k] are paired by index. English's DB2 is not in the list, and the score
     * test checks it stays untouched.
     */
    private static final String[] LANGS = {"ar", "pt", "fr", "ru", "de", "it", "es", "el"};
    private static final String[] DBS = {"DB", "DB3", "DB4", "DB5", "DB6", "DB7", "DB8", "DB9"};

    private List<String> choose(int k) {
        prefs.edit().putString("lang", LANGS[k]).commit();
        QuestionFactory f = new QuestionFactory(app, DBS[k]).open();
        List<String> questions = new ArrayList<>();
        for (int id = 1; id <= f.QuestionsCount(1); id++) {
            questions.add(f.GetQuestion(1, id).Question);
        }
        f.close();
        return questions;
    }

    @Test
    public void job4_eachLanguageGameShowsALevelOneQuestionOfItsDatabase() {
        for (int k = 0; k < 8; k++) {
            List<String> questions = choose(k);
            // Each round starts a new game in the same test, so the shared static CurrentState is
            // reset first.
            CurrentState.Reset();
            MainActivityOther game = start(MainActivityOther.class, new Intent().putExtra("pname", ""));
            assertTrue(LANGS[k], questions.contains(text(game, R.id.question_tv)));
        }
    }

    @Test
    public void job15_eachLanguageEncyclopediaFindsALevelOneQuestion() {
        for (int k = 0; k < 8; k++) {
            String question = choose(k).get(0);
            Encyclopedia e = start(Encyclopedia.class, null);
            ((EditText) e.findViewById(R.id.encyc_text)).setText(question.split(" ")[1]);
            click(e, R.id.encyc_search);
            assertEquals(LANGS[k], question, text(e, R.id.encyc_question));
        }
    }

    @Test
    public void job11_eachLanguageScoreLandsInItsOwnPlayerSummary() {
        for (int k = 0; k < 8; k++) {
            choose(k);
            // A cheque screen for question 5 with retreat set must add exactly one game and 1000
            // in money to the selected language's summary.
            start(cheque.class, new Intent().putExtra("pname", "").putExtra("QuestionNumber", 5).putExtra("retreat", true));
            assertEquals(LANGS[k], 1, summary(DBS[k]).GamesCount);
            assertEquals(LANGS[k], 1000, summary(DBS[k]).TotalMoney);
        }
        assertEquals(0, summary("DB2").GamesCount);
    }
}
