/*
 * Shows the explanation that comes with an answered quiz question, with buttons to share it or
 * start a new game. onCreate applies the stored language before inflating the layout, reads the
 * explanation from the launching intent and wires both buttons. newGame closes this screen and the
 * result screen, clears the shared game state and opens the main game screen.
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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.util.Locale;

public class QuestionExtraInfo extends Activity {
	TextView txt_extra_info;
	String lang="";
	String question_info="";
	String question_txt="";
	String question_answer="";
	private FirebaseAnalytics mFirebaseAnalytics;
	SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
		}catch(Exception ex){}

		// The locale is changed before setContentView so that the layout's strings resolve in the
		// stored language.
		prefs=getSharedPreferences("com.respawndroid.millionair",MODE_PRIVATE);
		if(prefs!=null){
			lang=prefs.getString("lang","");
			ChangeLocale(lang);
		}
		setContentView(R.layout.question_extra_info);
		try{
			// Of these extras, only question_info is displayed and shared.
			question_info=getIntent().getStringExtra("question_info");
			question_txt=getIntent().getStringExtra("question_txt");
			question_answer=getIntent().getStringExtra("question_answer");
		}catch(Exception ex){}
		Button btn_share=(Button)findViewById(R.id.extra_info_share);
		btn_share.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				try{
					FirebaseLog.LogFireBase(mFirebaseAnalytics,FirebaseLog.EventTypes.EXTRA_INFO_SHARE);
					Intent shareIntent=new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setType("text/plain");
					String str=getResources().getString(R.string.quick_answer_share_info_txt);
					// The shared text is the explanation, the localized invitation string and the
					// store page address, separated by blank lines.
					str="\n\n"+question_info+"\n\n"+str+"\n\n";
					str+="https://play.google.com/store/apps/details?id=com.respawndroid.millionaire";
					shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,str);
					startActivity(Intent.createChooser(shareIntent,"Share..."));
				}catch(Exception ex){}
			}
		});
		Button btn_newgame=(Button)findViewById(R.id.extra_info_play);
		btn_newgame.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				try{
					newGame();
				}catch(Exception ex){}
			}
		});
		txt_extra_info=(TextView)findViewById(R.id.question_extra_info);
		txt_extra_info.setText(question_info);
	}

	/**
	 * Sets the language on the app's resource configuration in place, so later string lookups use
	 * it. Only a null pointer is caught.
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

	/**
	 * Finishes this screen, and the result screen through its static reference. It then resets the
	 * shared game state and starts the main game screen, passing the stored last player name as
	 * pname.
	 */
	public void newGame(){
		try{
			FirebaseLog.LogFireBase(mFirebaseAnalytics,FirebaseLog.EventTypes.EXTRA_INFO_NEW_GAME);
			finish();
			QuickQuestionResultActivity.activity_ref.finish();
			CurrentState.Reset();
			String value=prefs.getString("lastPlayerName","");
			Intent intent;
			// MainActivityOther plays every language, Arabic included.
			if(lang.equals("ar"))
				intent=new Intent(this,MainActivityOther.class);
			else
				intent=new Intent(this,MainActivityOther.class);
			intent.putExtra("pname",value);
			startActivity(intent);
		}catch(Exception ex){}
	}
}
