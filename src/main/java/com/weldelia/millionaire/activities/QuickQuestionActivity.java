/*
 * Shows a single quiz question delivered in the launching intent, such as the one the notification
 * service builds, and checks the player's answer. onCreate applies the stored language, rebuilds
 * the question from the intent extras and wires four buttons that pass their numbers 1 to 4 to
 * AnswerClicked. AnswerClicked compares that number with the correct one. On a correct answer it
 * records the score in the language's games database. It then hands the question and the result to
 * QuickQuestionResultActivity.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldelia.millionaire.db.GamesFactory;
import com.weldelia.millionaire.db.Question;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.util.Locale;

public class QuickQuestionActivity extends Activity {
	Question Q;
	String lang="";
	private FirebaseAnalytics mFirebaseAnalytics;
	SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Button btn_answer1=null;
		Button btn_answer2=null;
		Button btn_answer3=null;
		Button btn_answer4=null;
		TextView txt_question=null;
		prefs=getSharedPreferences("com.respawndroid.millionair",MODE_PRIVATE);
		if(prefs!=null) lang=prefs.getString("lang","");
		// ChangeLocale runs before setContentView so that the inflated layout uses the stored
		// language.
		ChangeLocale(lang);
		setContentView(R.layout.quick_question);
		try{
			mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
		}catch(Exception ex){}

		try{
			int cat_id=getIntent().getIntExtra("cat_id",0);
			int que_id=getIntent().getIntExtra("que_id",0);
			Q=new Question();
			Q.Question=getIntent().getStringExtra("question");
			Q.Answer1=getIntent().getStringExtra("answer_1");
			Q.Answer2=getIntent().getStringExtra("answer_2");
			Q.Answer3=getIntent().getStringExtra("answer_3");
			Q.Answer4=getIntent().getStringExtra("answer_4");
			// correct_answer defaults to 0 when the extra is missing, which matches none of the
			// buttons 1 to 4.
			Q.correctAnswer=getIntent().getIntExtra("correct_answer",0);
			Q.ExtraInfo=getIntent().getStringExtra("extra_info");
			btn_answer1=(Button)findViewById(R.id.quick_question_answer1);
			btn_answer2=(Button)findViewById(R.id.quick_question_answer2);
			btn_answer3=(Button)findViewById(R.id.quick_question_answer3);
			btn_answer4=(Button)findViewById(R.id.quick_question_answer4);
			btn_answer1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					AnswerClicked(1);
				}
			});
			btn_answer2.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					AnswerClicked(2);
				}
			});
			btn_answer3.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					AnswerClicked(3);
				}
			});
			btn_answer4.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					AnswerClicked(4);
				}
			});
			txt_question=(TextView)findViewById(R.id.quick_question_question);
		}catch(Exception ex){}

		try{
			// The texts are set only after the question object was built above.
			if((prefs!=null)&&(Q!=null)){
				btn_answer1.setText(Q.Answer1);
				btn_answer2.setText(Q.Answer2);
				btn_answer3.setText(Q.Answer3);
				btn_answer4.setText(Q.Answer4);
				txt_question.setText(Q.Question);
			}
		}catch(Exception ex){}
	}

	/**
	 * Compares the pressed button's number with correctAnswer. A match puts result 1 and records
	 * the score; anything else puts 0.
	 */
	private void AnswerClicked(int answer_number){
		try{
			Intent resultIntent=new Intent(this,QuickQuestionResultActivity.class);
			if(Q.correctAnswer==answer_number){
				resultIntent.putExtra("result",1);
				SaveScore();
				FirebaseLog.LogFireBase(mFirebaseAnalytics,FirebaseLog.EventTypes.QUICK_CORRECT_ANSWER);
			}else{
				FirebaseLog.LogFireBase(mFirebaseAnalytics,FirebaseLog.EventTypes.QUICK_WRONG_ANSWER);
				resultIntent.putExtra("result",0);
			}
			// The answer extra is the localized prefix, two spaces and the correct answer's text.
			// For example, correctAnswer 3 uses Answer3. A value outside 1 to 4 adds no answer
			// extra.
			switch(Q.correctAnswer){
				case 1:
					resultIntent.putExtra("answer",getResources().getString(R.string.quick_answer_correct_is)+"  "+Q.Answer1);
					break;
				case 2:
					resultIntent.putExtra("answer",getResources().getString(R.string.quick_answer_correct_is)+"  "+Q.Answer2);
					break;
				case 3:
					resultIntent.putExtra("answer",getResources().getString(R.string.quick_answer_correct_is)+"  "+Q.Answer3);
					break;
				case 4:
					resultIntent.putExtra("answer",getResources().getString(R.string.quick_answer_correct_is)+"  "+Q.Answer4);
					break;
			}
			// The full question goes forward under the same keys that the notification intent
			// used.
			resultIntent.putExtra("question",Q.Question);
			resultIntent.putExtra("answer_1",Q.Answer1);
			resultIntent.putExtra("answer_2",Q.Answer2);
			resultIntent.putExtra("answer_3",Q.Answer3);
			resultIntent.putExtra("answer_4",Q.Answer4);
			resultIntent.putExtra("correct_answer",Q.correctAnswer);
			resultIntent.putExtra("extra_info",Q.ExtraInfo);
			// finish runs before the result screen starts, so this question leaves the back stack
			// and Back cannot reopen it to be answered again.
			finish();
			startActivity(resultIntent);
		}catch(Exception ex){}
	}

	/**
	 * Adds one correct answer in the games database for the current language. Any failure is
	 * swallowed, so the result screen still opens.
	 */
	private void SaveScore(){
		try{
			GamesFactory F=new GamesFactory(this,getDBName(lang));
			F.open();
			F.IncrementCorrectQuestions();
			F.close();
		}catch(Exception ex){}
	}

	/**
	 * Uses the same language-to-database mapping as the notification service's copy. The two
	 * copies are separate, so both must be changed together to stay matched.
	 */
	public String getDBName(String lang2){
		if(lang2.equals("ar"))
			return "DB";
		if(lang2.equals("pt"))
			return "DB3";
		else if(lang2.equals("fr"))
			return "DB4";
		else if(lang2.equals("ru"))
			return "DB5";
		else if(lang2.equals("de"))
			return "DB6";
		else if(lang2.equals("it"))
			return "DB7";
		else if(lang2.equals("es"))
			return "DB8";
		else if(lang2.equals("el"))
			return "DB9";
		return "DB2";
	}

	/**
	 * Applies the language to the app's resource configuration in place. Only a null pointer is
	 * caught.
	 */
	public void ChangeLocale(String lang){
		try{
			Log.v("milio","Locale:"+lang);
			Locale myLocale=new Locale(lang);
			Resources res=getResources();
			DisplayMetrics dm=res.getDisplayMetrics();
			android.content.res.Configuration conf=res.getConfiguration();
			conf.locale=myLocale;
			res.updateConfiguration(conf,dm);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}
}
