/*
 * Shows the screen between questions and returns the player's choice to the activity that started
 * it. Preferences are read and the locale applied before the layout is inflated, then looping
 * background music starts and a banner loads from the network picked by CurrentState.AdsNetwork.
 * CurrentState.IsLoser decides which two of the four buttons are shown. Each button path sets
 * RESULT_OK with a one-letter "result" extra: "c" continue, "t" retreat, "q" quit, "r" watch
 * video. The shared MediaPlayer BtMusic is stopped and released from button handlers, onStop,
 * onDestroy and the rewarded-video callbacks. Each release is wrapped in try/catch, so later
 * attempts on an already released or null player end in empty catch blocks.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.util.Locale;

/**
 * The rewarded-video callbacks below only set the "r" result or stop the music; none of them
 * finishes the activity.
 */
public class AfterQuestionActivity extends Activity implements RewardedVideoAdListener {

    private AdView adMobView;
    private BannerView appNextView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Filled by ReadPref; of these fields, only lang and music are read back in this activity.
     */
    SharedPreferences prefs;
    String lang;
    boolean sound;
    boolean music;
    /**
     * Stays null when music is off or creation failed; every stop/reset/release sequence tolerates
     * that through its catch.
     */
    MediaPlayer BtMusic;
    int timeOriginal;
    int memoryMode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ReadPref must run first because ChangeLocale takes lang from it, and both must run
        // before setContentView so the layout's strings resolve in the chosen language.
        ReadPref(); ChangeLocale(lang);
        setContentView(R.layout.after_question);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {

        }
        // Placed after ReadPref because StartMusic checks the music flag that ReadPref sets.
        StartMusic();
        try {
            // "0" loads the AdMob view and "1" the Appnext view, and each is made visible only
            // when chosen; "2" shows no banner. A view missing from the layout surfaces as the
            // caught NullPointerException.
            if (CurrentState.AdsNetwork.equals("0")) {
                adMobView = (AdView) findViewById(R.id.adView2);
                adMobView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("816DFA6D48C14180FB131D1F1AE06AF0")
                        .addTestDevice("CE5780185AD3E50D7E69E0FF400A88A8")
                        .addTestDevice("F6E87242D8BA574F0344C5D10A6E8AB0")
                        .build();
                adMobView.loadAd(adRequest);
            } else if (CurrentState.AdsNetwork.equals("1")) {
                appNextView = (BannerView) findViewById(R.id.adView3);
                appNextView.setVisibility(View.VISIBLE);
                BannerAdRequest bannerAdRequest = new BannerAdRequest();
                appNextView.loadAd(bannerAdRequest);
            } else if (CurrentState.AdsNetwork.equals("2")) {

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            Intent i = this.getIntent();
            // If the intent has no extras, getExtras() returns null and the outer catch skips all
            // the button wiring below, leaving the buttons without handlers.
            String result = i.getExtras().getString("result");
            String lose_score = i.getExtras().getString("lose_score");
            final Button btn_continue = (Button) this.findViewById(R.id.after_question_continue);
            btn_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CONTINUE_NEXT);
                        Intent returnIntent = new Intent();
                        // "c" asks the caller to go on to the next question.
                        returnIntent.putExtra("result", "c");
                        AfterQuestionActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                    } catch (Exception e) {

                    }
                    // Released before finish so the music does not keep playing after the screen
                    // closes.
                    try {
                        BtMusic.stop();
                        BtMusic.reset();
                        BtMusic.release();
                    } catch (Exception e) {}
                    AfterQuestionActivity.this.finish();
                }
            });
            final Button btn_retreat = (Button) this.findViewById(R.id.after_question_retreat);
            btn_retreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Retreating needs confirmation. The negative button has no listener, so
                        // "no" only dismisses the dialog. Only "yes" logs RETREAT_NEXT, sets "t"
                        // and finishes.
                        AlertDialog dialog = new AlertDialog.Builder(AfterQuestionActivity.this).setTitle(R.string.after_question_retreat_confirmation_title).setMessage(R.string.after_question_retreat_confirmation_text).setIcon(android.R.drawable.ic_dialog_alert).setPositiveButton(AfterQuestionActivity.this.getString(R.string.after_question_retreat_confirmation_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.RETREAT_NEXT);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("result", "t");
                                AfterQuestionActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                                try {
                                    BtMusic.stop();
                                    BtMusic.reset();
                                    BtMusic.release();
                                } catch (Exception e) {}
                                AfterQuestionActivity.this.finish();
                            }
                        }).setNegativeButton(AfterQuestionActivity.this.getString(R.string.after_question_retreat_confirmation_no), null).show();
                    } catch (Exception e) {}

                }
            });
            final Button btn_quit = (Button) this.findViewById(R.id.after_question_quit);
            btn_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.QUIT_NEXT);
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", "q");
                        AfterQuestionActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                    } catch (Exception e) {

                    }
                    try {
                        BtMusic.stop();
                        BtMusic.reset();
                        BtMusic.release();
                    } catch (Exception e) {}
                    AfterQuestionActivity.this.finish();
                }
            });
            final Button btn_watch_video = (Button) this.findViewById(R.id.after_question_watch_video);
            btn_watch_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    // Unlike the other buttons this path neither logs nor releases the music;
                    // onStop releases it when the screen goes away.
                    returnIntent.putExtra("result", "r");
                    AfterQuestionActivity.this.setResult(Activity.RESULT_OK, returnIntent);

                    AfterQuestionActivity.this.finish();
                }
            });
            // A loser may only watch a video or quit; a winner may only continue or retreat.
            if (CurrentState.IsLoser) {
                try {
                    this.findViewById(R.id.after_question_retreat_margin).setVisibility(View.GONE);
                } catch (Exception e){}
                btn_watch_video.setVisibility(View.VISIBLE);
                btn_quit.setVisibility(View.VISIBLE);
                btn_continue.setVisibility(View.GONE);
                btn_retreat.setVisibility(View.GONE);
            } else {
                try {
                    this.findViewById(R.id.after_question_watch_video_margin).setVisibility(View.INVISIBLE);
                    this.findViewById(R.id.after_question_question_quit_margin).setVisibility(View.INVISIBLE);
                } catch (Exception e){}
                btn_watch_video.setVisibility(View.GONE);
                btn_quit.setVisibility(View.GONE);
                btn_continue.setVisibility(View.VISIBLE);
                btn_retreat.setVisibility(View.VISIBLE);
            }

            // The "result" extra is displayed as the current score.
            TextView txt_result = (TextView) this.findViewById(R.id.after_question_current_score);
            txt_result.setText(result);

        } catch (Exception e) {}
    }

    /**
     * Defaults apply when a key is absent: sound and music on, time 30, memoryMode 1. If
     * getSharedPreferences throws, the fields keep their Java defaults, so music is false and lang
     * is null.
     */
    private void ReadPref() {
        try {
        prefs = getSharedPreferences(
                "com.respawndroid.millionair", MODE_PRIVATE);
        if (prefs != null) {
            lang = prefs.getString("lang", "");
            sound = prefs.getBoolean("sound", true);
            music = prefs.getBoolean("music", true);
            timeOriginal = prefs.getInt("time", 30);
            memoryMode = prefs.getInt("memoryMode", 1);
        }
        } catch (Exception e) {}
    }

    /**
     * MediaPlayer.create returns null on failure; the resulting NullPointerException is caught and
     * BtMusic stays null, so the screen runs silently.
     */
    private void StartMusic(){
        if (music) {
            try {
                BtMusic = MediaPlayer.create(this, R.raw.bg_music);
                BtMusic.setOnCompletionListener(null);
                BtMusic.setLooping(true);
                BtMusic.start();
            } catch (Exception e) {}
        }
    }

    /**
     * Swallowing the back key means the screen closes only through one of its buttons, and each of
     * those sets a result first.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    public void onResume() {
        // Only the AdMob view gets resume and pause calls; the Appnext branch is empty in both.
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView!=null)
                adMobView.resume();
        } else if (CurrentState.AdsNetwork.equals("1")) {
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView!=null)
                adMobView.pause();
        } else if (CurrentState.AdsNetwork.equals("1")) {
        }
        super.onPause();

    }

    @Override
    public void onDestroy() {
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView!=null)
                adMobView.destroy();
        } else if (CurrentState.AdsNetwork.equals("1")) {
            if (appNextView!=null)
                appNextView.destroy();
        }
        super.onDestroy();
        // Runs after super.onDestroy. onStop has normally released the player already, so the
        // exception thrown here is expected and swallowed.
        try{
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();}
        catch (NullPointerException npe){}
        catch (IllegalStateException ise){}
        catch (Exception e){}
    }

    @Override
    public void onStop(){
        super.onStop();
        // Music stops whenever the screen is hidden. It does not restart on return, because
        // StartMusic runs only from onCreate.
        try{
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();
        }
        catch (NullPointerException npe){}
        catch (IllegalStateException ise){}
        catch (Exception e){}
    }

    @Override
    public void onRewarded(RewardItem reward) {

        // Sets the same "r" result as the watch-video button but leaves the activity open.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "r");
        AfterQuestionActivity.this.setResult(Activity.RESULT_OK, returnIntent);
        try {
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();
        } catch (Exception e) {}
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // The music is stopped when the ad leaves the app, opens or starts, so it never plays over
        // the video.
        try {
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();
        } catch (Exception e) {}
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
        try {
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();
        } catch (Exception e) {}
    }

    @Override
    public void onRewardedVideoStarted() {
        try {
            BtMusic.stop();
            BtMusic.reset();
            BtMusic.release();
        } catch (Exception e) {}
    }

    /**
     * Changes the resources' existing Configuration in place. Only NullPointerException is caught,
     * so any other failure propagates to onCreate.
     */
    public void ChangeLocale(String lang){
        try {
            Log.v("milio","Locale:"+lang);
            Locale myLocale = new Locale(lang);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            res.updateConfiguration(conf, dm);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
