/*
 * Settings screen that loads the saved preferences, applies the chosen language before drawing its
 * layout, and lets the user pick a language, a question timer and the sound, music and
 * notification switches. onCreate reads the "lang" key from the shared preferences file and falls
 * back to the device language on first run. It then inflates the layout, copies the stored values
 * into the controls and wires the listeners. The Save listener writes every setting back to the
 * same file and opens DashBoard, while the back key asks for confirmation and leaves without
 * saving. Each phase has its own try block, so a failure in one still lets the later phases run.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.respawndroid.millionaire.R;

import java.util.Locale;

public class Sittings extends Activity {
	Spinner languageSpinner;
	/**
	 * The nine language buttons are kept mutually exclusive only by the click listeners below,
	 * which each clear the other eight.
	 */
	RadioButton englishOpt,arabicOpt,portugueseOpt,germanOpt,frenchOpt,russianOpt,spanishOpt,italianOpt,greekOpt;
	CheckBox SoundChk,MusicChk,NotificationChk;
	RadioButton noTimeOpt, time30Opt, time60Opt;	Button SaveBtn;
	/**
	 * The same preferences file name is opened by SplashScreen; the keys lang, time, sound, music
	 * and notification_enabled are read here and written by Save.
	 */
	SharedPreferences prefs;
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		String oldLang="";
		// These defaults stay in force if reading preferences fails: a 30-second timer, with sound
		// and music on and notifications not disabled.
		int oldTime=30;
		boolean oldSound=true, oldMusic=true, oldDisableNotification=false;
		
		
		try{//get old values if exist
			
			// Opened first because the language step and the later value loading both read from
			// it.
			prefs = getSharedPreferences("com.respawndroid.millionair", MODE_PRIVATE);		
			oldLang = prefs.getString("lang", "");
		}
		catch(Exception ex){
			
		}
		
        try {
        	// An empty stored language means no choice has been saved yet. The device language
        	// then picks one of nine codes, and any other language falls back to English. For
        	// example, a device set to "ru" calls ChangeLocal("ru"), and one set to "ja" calls
        	// ChangeLocal("en").
        	if(oldLang.equals(""))//if oldlang is empty so it is first run
        	{
        		String tempLang = Locale.getDefault().getLanguage();
        			if(tempLang.equals("ar"))
        			{
        				ChangeLocal("ar");

        			}else if(tempLang.equals("pt"))
        			{
        				ChangeLocal("pt");
        			}else if(tempLang.equals("fr"))
        			{
        				ChangeLocal("fr");
        			}else if(tempLang.equals("ru"))
        			{
        				ChangeLocal("ru");
        			}else if(tempLang.equals("de"))
        			{
        				ChangeLocal("de");
        			}else if(tempLang.equals("it"))
        			{
        				ChangeLocal("it");
        			}else if(tempLang.equals("es"))
        			{
        				ChangeLocal("es");
        			}else if(tempLang.equals("el"))
        			{
        				ChangeLocal("el");
        			}
        			else
        			{
        				
        				ChangeLocal("en");
        			}
        	}else
        	{
        		// A saved code is applied as it is, without checking it against the nine supported
        		// ones.
        		ChangeLocal(oldLang);
        	
        	}
		}
		catch(Exception ex){
			
		}
        // The layout is inflated only after ChangeLocal, so its strings resolve in the chosen
        // language.
        setContentView(R.layout.sittings);
        //set controls
		try{
			
			//lang radio btns
			arabicOpt = (RadioButton) findViewById(R.id.optArabic);
			englishOpt = (RadioButton) findViewById(R.id.optEnglish);
			portugueseOpt = (RadioButton) findViewById(R.id.optPortuguese);
			frenchOpt = (RadioButton) findViewById(R.id.optFrench);
			russianOpt = (RadioButton) findViewById(R.id.optRussian);
			germanOpt = (RadioButton) findViewById(R.id.optGerman);
			italianOpt = (RadioButton) findViewById(R.id.optItalian);
			spanishOpt = (RadioButton) findViewById(R.id.optSpanish);
			greekOpt = (RadioButton) findViewById(R.id.optGreek);
			//default checking
			arabicOpt.setChecked(true);
			
			SoundChk = (CheckBox)findViewById(R.id.chkSound);
			MusicChk = (CheckBox)findViewById(R.id.chkMusic);
			NotificationChk = (CheckBox)findViewById(R.id.chkNotification);
			//time Radio butons
			noTimeOpt = (RadioButton)findViewById(R.id.noTimeOpt);
			time30Opt = (RadioButton)findViewById(R.id.time30Opt);
			time60Opt = (RadioButton)findViewById(R.id.time60Opt);

			SaveBtn = (Button) findViewById(R.id.settings_Save);
			
			//set values
			oldTime = prefs.getInt("time", 30);
			// These reads share a try with the view lookups above, so if any lookup throws, the
			// stored time, sound, music and notification values are not loaded and the defaults
			// remain.
			oldSound = prefs.getBoolean("sound", true);
			oldMusic = prefs.getBoolean("music", true);
			oldDisableNotification = prefs.getBoolean("notification_enabled", false);
			
			
		}
		catch(Exception ex){
			
		}
		try
		{
			//set default values 
			//language		
			if(oldLang=="")
			{
				// First run: check the language that the device's locale gave the screen above.
				oldLang=Locale.getDefault().getLanguage();
			}
			{
				// ChangeLocal has already set the default locale, so a first run on a "ja" device
				// reads "en" here and checks English, matching the language the screen was drawn
				// in. Each branch checks one button and clears the other eight.
				if(oldLang.equals("ar"))
				{
					
					arabicOpt.setChecked(true);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("pt"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(true);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("fr"))
				{				
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(true);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("ru"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(true);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("de"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(true);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("it"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(true);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("es"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(true);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}else if(oldLang.equals("el"))
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(true);
				}
				else
				{
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(true);
					portugueseOpt.setChecked(false);			
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			}
			//time
			switch(oldTime)
			{
				// Only 0, 30 and 60 are recognised; any other stored value leaves the three timer
				// buttons as the layout set them.
				case 0:
					noTimeOpt.setChecked(true);
					time30Opt.setChecked(false);
					time60Opt.setChecked(false);			
					break;
				case 30:
					noTimeOpt.setChecked(false);
					time30Opt.setChecked(true);
					time60Opt.setChecked(false);			
					break;
				case 60:
					noTimeOpt.setChecked(false);
					time30Opt.setChecked(false);
					time60Opt.setChecked(true);			
					break;
			}
			SoundChk.setChecked(oldSound);
			MusicChk.setChecked(oldMusic);

			// The checkbox shows the inverse of the stored notification_enabled flag, and Save
			// writes the inverse back, so an unchanged save keeps the value: a stored false shows
			// as checked, and checked saves false.
			NotificationChk.setChecked(!oldDisableNotification);

			// Save maps the checked language button to its code. It tests in the order ar, pt, fr,
			// ru, it, de, es, el and stores en when none of those is checked.
			SaveBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					if(arabicOpt.isChecked())
					{
						prefs.edit().putString("lang", "ar").commit();
					}else if (portugueseOpt.isChecked())
					{
						prefs.edit().putString("lang", "pt").commit();
					}else if (frenchOpt.isChecked())
					{
						prefs.edit().putString("lang", "fr").commit();
					}else if (russianOpt.isChecked())
					{
						prefs.edit().putString("lang", "ru").commit();
					}else if (italianOpt.isChecked())
					{
						prefs.edit().putString("lang", "it").commit();
					}else if (germanOpt.isChecked())
					{
						prefs.edit().putString("lang", "de").commit();
					}else if (spanishOpt.isChecked())
					{
						prefs.edit().putString("lang", "es").commit();
					}else if (greekOpt.isChecked())
					{
						prefs.edit().putString("lang", "el").commit();
					}
					else
					{
						prefs.edit().putString("lang", "en").commit();
					}
					
					
					// The timer is stored as 0 for no limit, or as 30 or 60; when neither of the
					// first two buttons is checked, 60 is saved.
					if(noTimeOpt.isChecked())
					{
						prefs.edit().putInt("time", 0).commit();
					}else if (time30Opt.isChecked())
					{
						prefs.edit().putInt("time", 30).commit();
					}else
					{
						prefs.edit().putInt("time", 60).commit();
					}
					
					// Each value is committed in its own edit, so the writes land one at a time
					// rather than as a single batch.
					prefs.edit().putBoolean("sound", SoundChk.isChecked()).commit();
					prefs.edit().putBoolean("music", MusicChk.isChecked()).commit();
					prefs.edit().putBoolean("notification_enabled", !NotificationChk.isChecked()).commit();
					// After saving, DashBoard is started and this screen is finished, so pressing
					// back from the dashboard does not return here.
					Intent intent = new Intent(Sittings.this, DashBoard.class);
					startActivity(intent);
					finish();//to finish the activity
					
				}
			});	

				
			
			// Each of the nine listeners checks its own button and clears the other eight, keeping
			// exactly one language selected.
			arabicOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(true);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);		
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});
			englishOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(true);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});
			portugueseOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(true);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});
			frenchOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(true);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});
			russianOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(true);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});
			italianOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(true);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});	
			spanishOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(true);
					germanOpt.setChecked(false);
					greekOpt.setChecked(false);
				}
			});	
			germanOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(true);
					greekOpt.setChecked(false);
				}
			});	
			greekOpt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					arabicOpt.setChecked(false);
					englishOpt.setChecked(false);				
					portugueseOpt.setChecked(false);
					frenchOpt.setChecked(false);
					russianOpt.setChecked(false);
					italianOpt.setChecked(false);
					spanishOpt.setChecked(false);
					germanOpt.setChecked(false);
					greekOpt.setChecked(true);
				}
			});
		}catch(Exception ex){
				
		}
        
    }
    
    /**
     * Sets both the JVM default locale and the base context's resource configuration, so later
     * string lookups and Locale.getDefault() both follow the code. Any failure is ignored and the
     * previous locale stays.
     */
    private void ChangeLocal(String ln){
    	try {
			Locale locale = new Locale(ln); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception ex) {

		}
    }
    
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//to catch back button press
		boolean handled = false;
		switch (keyCode) {
		
			// Back shows a confirmation dialog instead of leaving. Choosing yes finishes this
			// screen and opens DashBoard without writing any preferences, and choosing no just
			// closes the dialog.
			case KeyEvent.KEYCODE_BACK: {
				new AlertDialog.Builder(this)
			     .setIcon(android.R.drawable.ic_dialog_alert)
			     .setTitle(getString(R.string.dialog_cancel_changes))
			     .setMessage(getResources().getString(R.string.dialog_cancel_sure))
			     .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			         public void onClick(DialogInterface dialog, int which) { // yes go exit

			        	 	finish();

			        	 	 Intent intent = new Intent(Sittings.this, DashBoard.class);
							 startActivity(intent);
			        	
			         }

			     })
			     .setNegativeButton(R.string.no, null)
			     .show();
				
				// Marking the key as handled keeps the default back handling from also closing the
				// activity.
				handled = true;
				break;
			}
		}
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	public void onStart() {
		super.onStart();
		
	}
	public void onStop() {
		super.onStop();
	}
}
