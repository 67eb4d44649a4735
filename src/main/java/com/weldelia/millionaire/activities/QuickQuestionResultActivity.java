package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.respawndroid.millionaire.R;

/**
 * Shows whether the quick question was answered right, and the right answer; leads on to
 * QuestionExtraInfo, which finishes this screen through activity_ref when it starts a new game.
 */
public class QuickQuestionResultActivity extends Activity {
	/**
	 * Holds the most recently created instance. It is set in onCreate and never cleared here.
	 */
	public static Activity activity_ref;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		activity_ref=this;
		setContentView(R.layout.quick_question_result);
		// The launching intent is kept so the click listener reads the same extras.
		final Intent intent=getIntent();
		((TextView)findViewById(R.id.quick_result_text)).setText(
				intent.getIntExtra("result",0)==1 ? R.string.quick_result_right : R.string.quick_result_wrong);
		((TextView)findViewById(R.id.quick_result_answer)).setText(intent.getStringExtra("answer"));
		findViewById(R.id.quick_result_more).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				Intent info=new Intent(QuickQuestionResultActivity.this,QuestionExtraInfo.class);
				// The extras are renamed for QuestionExtraInfo: extra_info becomes question_info,
				// question becomes question_txt, answer becomes question_answer.
				info.putExtra("question_info",intent.getStringExtra("extra_info"));
				info.putExtra("question_txt",intent.getStringExtra("question"));
				info.putExtra("question_answer",intent.getStringExtra("answer"));
				startActivity(info);
			}
		});
	}
}
