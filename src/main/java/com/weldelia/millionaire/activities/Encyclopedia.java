/*
 * Lets the player search the question database for the current language and page through the
 * matches, one question with its correct answer at a time. Search rebuilds the two result lists
 * and shows the first match. GoNext and GoBack move current_index and enable or disable the
 * buttons at the ends. All three take a View, so they can be bound as click handlers. The back key
 * returns to DashBoard instead of just closing.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelia.millionaire.db.QuestionFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Encyclopedia extends Activity {

	EditText SearchText;

	TextView questionText;
	TextView answerText;
	TextView indexText;
	Button GoBackBtn;
	Button GoNextBtn;

	/**
	 * Search adds one question per result row, and adds to answers_al the text of whichever answer
	 * column CorrectAnswer names.
	 */
	List<String> questions_al = new ArrayList<String>();
	List<String> answers_al = new ArrayList<String>();
	/**
	 * Position of the shown match; list_size holds the result count from the last search and is
	 * used for the end check in GoNext.
	 */
	int current_index;
	int list_size;

	SharedPreferences prefs;
	String lang;
    private FirebaseAnalytics mFirebaseAnalytics;
	

	boolean failedAds= false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {

        }

		// The language is read and applied before setContentView so the layout inflates in that
		// locale.
		prefs = getSharedPreferences(
				"com.respawndroid.millionair", MODE_PRIVATE);
		lang = prefs.getString("lang", "");
		ChangeLocal(lang);

		try {
			setContentView(R.layout.encyclopedia);

			SearchText = (EditText) findViewById(R.id.encyc_text);

			questionText = (TextView) findViewById(R.id.encyc_question);
			answerText = (TextView) findViewById(R.id.encyc_answer);

			indexText = (TextView) findViewById(R.id.encyc_index);

			GoNextBtn = (Button) findViewById(R.id.encyc_next);
			GoBackBtn = (Button) findViewById(R.id.encyc_back);

			// Both start disabled so paging is impossible until a search has filled the lists.
			GoNextBtn.setEnabled(false);
			GoBackBtn.setEnabled(false);
		} catch (Exception e) {
		}
	}

	public void Search(View v) {
		try {


            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.ENCYC_SEARCH);


			// A new factory is opened for each search and closed once the cursor has been read.
			QuestionFactory f = new QuestionFactory(this, getDBName(lang));
			f.open();

			questions_al.clear();
			answers_al.clear();

			Cursor cr = f.GetSearchResults(SearchText.getText().toString());

			while (cr.moveToNext()) {
				questions_al.add(cr.getString(cr.getColumnIndex("Question")));
				// CorrectAnswer 1 to 4 selects the column holding the right answer's text.
				switch (cr.getInt(cr.getColumnIndex("CorrectAnswer"))) {
				case 1:
					answers_al.add(cr
							.getString(cr.getColumnIndex("AnswerOne")));
					break;
				case 2:
					answers_al.add(cr
							.getString(cr.getColumnIndex("AnswerTwo")));
					break;
				case 3:
					answers_al.add(cr.getString(cr
							.getColumnIndex("AnswerThree")));
					break;
				case 4:
					answers_al
							.add(cr.getString(cr.getColumnIndex("AnswerFour")));
					break;
				}
			}

			cr.close();
			f.close();

			// With 3 matches the index reads "1/3"; with none it reads "-" and the texts are
			// cleared.
			if (questions_al.size() > 0) {
				indexText.setText("1/" + String.valueOf(questions_al.size()));
				questionText.setText(questions_al.get(0));
				answerText.setText(answers_al.get(0));
				current_index = 0;
			} else {
				indexText.setText("-");
				questionText.setText("");
				answerText.setText("");
			}

			this.list_size = questions_al.size();

			// Next is enabled only when more than one result exists; a new search starts at the
			// first result, so Back is off.
			GoNextBtn.setEnabled(list_size > 1);
			GoBackBtn.setEnabled(false);

			TextView qstLabel = (TextView) this
					.findViewById(R.id.encyc_question_label);
			TextView aswLabel = (TextView) this
					.findViewById(R.id.encyc_answer_label);
			Button searchBtn = (Button) this.findViewById(R.id.encyc_search);

			// Hides the soft keyboard after a search, using the search button's window token.
			InputMethodManager imm = (InputMethodManager)
			this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchBtn.getWindowToken(), 0);

			qstLabel.setVisibility(View.VISIBLE);
			aswLabel.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public void GoNext(View v) {
		try {
			// Example with 3 matches: index 1 becomes 2, the label reads "3/3", and Next is
			// disabled because 2 equals list_size - 1. An index past the end throws and shows the
			// enc_no_next toast.
			current_index++;

			indexText.setText(String.valueOf(current_index + 1) + "/"
					+ String.valueOf(questions_al.size()));
			questionText.setText(questions_al.get(current_index));
			answerText.setText(answers_al.get(current_index));

			if (current_index == list_size - 1) {
				GoNextBtn.setEnabled(false);
			}

			GoBackBtn.setEnabled(true);
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.enc_no_next),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void GoBack(View v) {
		try {
			// Mirrors GoNext: reaching index 0 disables Back, and an index below zero throws and
			// shows the enc_no_prev toast.
			current_index--;
			indexText.setText(String.valueOf(current_index + 1) + "/"
					+ String.valueOf(questions_al.size()));
			questionText.setText(questions_al.get(current_index));
			answerText.setText(answers_al.get(current_index));

			if (current_index == 0) {
				GoBackBtn.setEnabled(false);
			}

			GoNextBtn.setEnabled(true);
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.enc_no_prev),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Unlike ChangeLocale in AfterQuestionActivity, this also sets the JVM default Locale and
	 * applies a fresh Configuration rather than the current one.
	 */
	private void ChangeLocal(String lang) {

		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Maps the language code to the database name; any code not listed here falls back to "DB2".
	 */
	public String getDBName(String lang) {

		if (lang.equals("ar"))
			return "DB";
		else if (lang.equals("pt"))
			return "DB3";
		else if (lang.equals("fr"))
			return "DB4";
		else if (lang.equals("ru"))
			return "DB5";
        else if (lang.equals("de"))
            return "DB6";
        else if (lang.equals("it"))
            return "DB7";
        else if (lang.equals("es"))
            return "DB8";
        else if (lang.equals("el"))
            return "DB9";
		else
			return "DB2";

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Finishes, then starts DashBoard with mode 2. Returning true consumes the key so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();
			Intent intent = new Intent(this, DashBoard.class);
			intent.putExtra("mode", 2);
			startActivity(intent);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
