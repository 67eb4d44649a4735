/*
 * Splash screen that applies the saved language, starts a remote-config fetch for the ads network,
 * initialises the Appnext SDK, and plays an intro sound and animations before opening the next
 * screen after a delay. The language read from the preferences file shared with Sittings decides
 * both the delay (10 s for Arabic, 7 s otherwise) and which sound plays. When the delay ends the
 * activity finishes and, unless back was pressed, opens either Sittings or DashBoard depending on
 * whether a language is stored.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appnext.base.Appnext;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.respawndroid.millionaire.R;

import java.util.Locale;

public class SplashScreen extends Activity {
 
	// Set the duration of the splash screen
	private static  int SPLASH_DURATION = 10000; 
	MediaPlayer mPlayer;
	SharedPreferences prefs;
	private String lang, tempLang;
	boolean music;
	/**
	 * Set by onBackPressed and read by the delayed task, which then starts no next screen.
	 */
	private boolean mIsBackButtonPressed;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	private static final String ADS_NETWORK_CONFIG_KEY = "ads_network";

	@Override
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    Window window = getWindow();
	    window.setFormat(PixelFormat.RGBA_8888);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		prefs = getSharedPreferences("com.respawndroid.millionair", MODE_PRIVATE);
		lang = prefs.getString("lang", "");
		music = prefs.getBoolean("music", true);
		// On first run, only a device language containing "ar" is saved here; any other language
		// stays empty, so the delayed task sends the user to the settings screen.
		if(lang.equals("")){//first run
			tempLang = Locale.getDefault().getLanguage();
			if (tempLang.toLowerCase().contains("ar")){
				prefs.edit().putString("lang", "ar").commit();
				lang = "ar";
			}
		}
		
		// Applied before setContentView so the splash layout inflates in that language.
		ChangeLocale(lang);

		try {
			mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

			FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
					.setDeveloperModeEnabled(false)
					.build();
			mFirebaseRemoteConfig.setConfigSettings(configSettings);

			fetchAdsNetwork();

		} catch (Exception ignore) {

		}

		//use an Appnext helper class with this method to init the SDK
		try{Appnext.init(this); }catch(Exception Ex){ }
		
		// The static duration is set here, before postDelayed reads it below.
		if(!lang.equals("ar"))
			SPLASH_DURATION = 7000; 
		else
			SPLASH_DURATION = 10000;
	    
	 	setContentView(R.layout.splash_screen);
		if(music)
		try{                    
            
          if(lang.equals("ar"))
        	  mPlayer = MediaPlayer.create(this, R.raw.splash_long);//arabic long background sound
          else
        	  mPlayer = MediaPlayer.create(this, R.raw.selection);//else short english well length
          // The player releases itself once playback ends.
          mPlayer.setOnCompletionListener(MediaPlayer::release);
          mPlayer.start();
		}catch(NullPointerException ne){

		}
		
		 // Wait for the splash duration, then move on
	    Handler handler = new Handler();
	     
	    handler.postDelayed(new Runnable(){
          @Override
            public void run() {
              finish();
              if(!mIsBackButtonPressed){//if user not pressed back button
                 
            	 // tempLang is assigned only on a first run, so lang=="" is tested first and the
            	 // && skips tempLang whenever a language was already stored.
            	 if(lang=="" && tempLang.toLowerCase().contains("ar")){
            		 
            		 Intent intent = new Intent(SplashScreen.this, DashBoard.class);
            		 intent.putExtra("source", "splash");
                     startActivity(intent); 
            		 
            	 }else
            	 if(lang=="")
                     {
                     // Reached when no language is stored, so the user chooses settings before
                     // reaching the dashboard.
                     Intent intent = new Intent(SplashScreen.this, Sittings.class);
                     startActivity(intent); 
                     }
                 else
                     {
                     Intent intent = new Intent(SplashScreen.this, DashBoard.class);
                     // DashBoard receives the extra source=splash when opened from here.
                     intent.putExtra("source", "splash");
                     startActivity(intent); 
                     }
                 }
              }     
	   }, SPLASH_DURATION); //time in transition between splash and main layout
	   try{StartAnimations();}catch(NoClassDefFoundError e){}
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	     
	}

	private void fetchAdsNetwork() {
		mFirebaseRemoteConfig.getString(ADS_NETWORK_CONFIG_KEY);
		// Fetched values may be served from cache for up to 3600 seconds; developer mode would
		// drop this to 0, but onCreate disables it.
		long cacheExpiration = 3600; // 1 hour in seconds

		// If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
		// retrieve values from the service.
		if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
			cacheExpiration = 0;
		}

		mFirebaseRemoteConfig.fetch(cacheExpiration)
				.addOnCompleteListener(this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							// Once the config is successfully fetched it must be activated before newly fetched
							// values are returned.
							mFirebaseRemoteConfig.activateFetched();
						}
						// Runs whether or not the fetch succeeded, so CurrentState.AdsNetwork gets
						// either the newly activated value or the one that was already active.
						CurrentState.AdsNetwork = mFirebaseRemoteConfig.getString(ADS_NETWORK_CONFIG_KEY);
					}
				});
	}

	@Override
	public void onBackPressed() {
		mIsBackButtonPressed = true;
		super.onBackPressed();
	}
	
	/**
	 * Fades lin_lay and jo_logo and scales falcon and scope. An exception from a missing view
	 * stops the remaining animations and is swallowed.
	 */
	private void StartAnimations() {
		try{
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		LinearLayout l=(LinearLayout) findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		ImageView logo=(ImageView) findViewById(R.id.jo_logo);
		logo.clearAnimation();
		logo.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.slow_scalee);
		anim.reset();
		ImageView falcon=(ImageView) findViewById(R.id.falcon);
		falcon.startAnimation(anim);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.slow_scalee_title);
		anim.reset();
		ImageView title=(ImageView) findViewById(R.id.scope);
		title.startAnimation(anim);
		}catch(Exception e){}
		
	}
	
	/**
	 * Unlike Sittings.ChangeLocal, this edits the current resource configuration in place and
	 * leaves Locale.getDefault() unchanged.
	 */
	public void ChangeLocale(String lang){
    	Log.v("milio","Locale:"+lang);
	      Locale myLocale = new Locale(lang);      
	      Resources res = getResources();                
		  DisplayMetrics dm = res.getDisplayMetrics(); 
		  Configuration conf = res.getConfiguration(); 
		  conf.locale = myLocale;            
		  res.updateConfiguration(conf, dm); 
	  
    }
}
