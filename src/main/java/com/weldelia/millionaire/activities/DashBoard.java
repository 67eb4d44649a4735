/*
 * Runs the main menu of a quiz game. onCreate reads saved settings from one shared-preferences
 * file, applies the chosen language to the app resources, starts a notification service and loads
 * the layout. It then shows one banner ad picked by CurrentState.AdsNetwork, starts looping
 * background music and fills a progress bar from the player summary in that language's local
 * database. Most public methods taking a View log an analytics event, play a selection sound,
 * blink the tapped view, and then open another screen or start a Play Games sign-in. The
 * showLeaderboard and showAchivements flags are set before sign-in so that onSignInSucceeded knows
 * whether to submit the score and open the leaderboard, or to unlock achievements and open the
 * achievements list.
 */
package com.weldelia.millionaire.activities;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelia.millionaire.db.GamesFactory;
import com.weldelia.millionaire.db.PlayerSummary;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds on BaseGameActivity, which supplies beginUserInitiatedSignIn, isSignedIn, getApiClient,
 * showAlert and the two sign-in callbacks overridden near the end.
 */
public class DashBoard extends BaseGameActivity {
    /**
     * Request code for both platform screens opened in onSignInSucceeded; onActivityResult matches
     * on it to clear showLeaderboard.
     */
    final int RC_UNUSED = 5001;
    String lang;
    boolean sound, music;
    int time;
    /**
     * Holds the looping background track created in onCreate, and only when music is on; otherwise
     * it stays null, which is why every stop/reset/release on it sits inside a try catching
     * NullPointerException.
     */
    private MediaPlayer SelectionMPlayer;
    /**
     * Rules narration started by instructions; any earlier instance is released before a new one
     * is created, and onDestroy releases the last one.
     */
    private MediaPlayer InstMPlayer;
    /**
     * Main-thread handler for every delayed step here: the 3-second waits after a menu tap and the
     * staggered reveal of the three icons.
     */
    private Handler mHandler = new Handler();
    private AdView adMobView;
    private BannerView appNextView;

    /**
     * Read from preferences in onCreate. onCreate then writes a new stored value from the RAM
     * check, but this field keeps the value read before that write.
     */
    int memoryMode;
    /**
     * While true, the back key is consumed with no exit dialog; it starts false.
     */
    boolean OpenedAds = false;
    SharedPreferences prefs;
    /**
     * Player name taken from the "lastPlayerName" preference and handed to the game screen as the
     * "pname" extra.
     */
    public String value;
    /**
     * Set just before a sign-in to choose what onSignInSucceeded does; the two flags are always
     * set as a pair, one true and one false.
     */
    boolean showLeaderboard = false;
    boolean showAchivements = false;
    /**
     * Shown as "current/next" under the progress bar; both stay 0 until ShowAchiviementProgress
     * fills them.
     */
    int current_correct_questions = 0;
    int next_correct_questions = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply on first run: empty language, sound and music on, time 30 and memory mode
        // 1.
        prefs = getSharedPreferences("com.respawndroid.millionair", Context.MODE_PRIVATE);
        lang = prefs.getString("lang", "");
        sound = prefs.getBoolean("sound", true);
        music = prefs.getBoolean("music", true);
        time = prefs.getInt("time", 30);
        memoryMode = prefs.getInt("memoryMode", 1);
        showLeaderboard = false;
        showAchivements = false;
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ex) {
        }
        // The locale is applied before setContentView, so the layout is inflated with the chosen
        // language's strings.
        ChangeLocale(lang);
        try {
            runNotificationService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CurrentState.Reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // If inflation fails, a toast is shown and onCreate returns early, so the RAM check,
            // ads, music and progress bar are all skipped.
            setContentView(R.layout.dash_board);
        } catch (Exception ex4) {
            Toast.makeText(this, getResources().getString(R.string.error_gnric), Toast.LENGTH_LONG).show();
            return;
        }

        //Get Memory
        try {
            // getTotalRAM returns gigabytes. For example 3,882,468 KB gives about 3.70, which
            // stores mode 1, while 900,000 KB gives about 0.86, which stores mode 2. An unreadable
            // file returns 0 and so stores mode 2. A NumberFormatException from the parse lands in
            // the empty catch, and nothing is written.
            double total = getTotalRAM();
            if (total > 1) {
                prefs.edit().putInt("memoryMode", 1).commit();
            } else {
                prefs.edit().putInt("memoryMode", 2).commit();
            }
        } catch (Exception ex2) {
        }
        //End Get Memory


        int mode = getIntent().getIntExtra("mode", 0);
        // Extra "mode" 1 opens the leaderboard and 3 opens the achievements, both through a
        // sign-in. Any other value, including the default 0, just shows the menu.
        if (mode == 1) {
            showLeaderboard = true;
            try {
                beginUserInitiatedSignIn();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            }
        } else if (mode == 3) {
            showAchivements = true;
            try {
                beginUserInitiatedSignIn();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            }
        }

        // keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // The rating prompt gets the language code along with the activity.
            AppRater.app_launched(this, lang);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        //Ads
        try {

            // "0" loads an AdMob banner, where the listed test devices get test ads; "1" loads an
            // Appnext banner; "2" and any other value load no banner. Only the chosen view is made
            // visible.
            if (CurrentState.AdsNetwork.equals("0")) {
                adMobView = (AdView) findViewById(R.id.adView2);
                adMobView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("816DFA6D48C14180FB131D1F1AE06AF0")
                        .addTestDevice("CE5780185AD3E50D7E69E0FF400A88A8")
                        .addTestDevice("F6E87242D8BA574F0344C5D10A6E8AB0").build();
                adMobView.loadAd(adRequest);
            }
            else if (CurrentState.AdsNetwork.equals("1")) {
                appNextView = (BannerView) findViewById(R.id.adView3);
                appNextView.setVisibility(View.VISIBLE);
                BannerAdRequest req = new BannerAdRequest();
                appNextView.loadAd(req);
            }
            else {
                if (CurrentState.AdsNetwork.equals("2")) {
                }
            }
        } catch (NullPointerException ex2) {
            ex2.printStackTrace();
        }
        //End Ad
        try {
            // Arabic gets its own dashboard track; looping keeps the music going until a menu
            // action or onDestroy stops it.
            if (music) {
                if (lang.equals("ar")) {
                    SelectionMPlayer = MediaPlayer.create(this, R.raw.dash_music);
                } else {
                    SelectionMPlayer = MediaPlayer.create(this, R.raw.bg_music);
                }
                SelectionMPlayer.setLooping(true);
                try {
                    SelectionMPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        try{
            // Any failure here is swallowed, leaving the bar and label as the layout defines them.
            ProgressBar pb=(ProgressBar)findViewById(R.id.dashboard_pb);
            ShowAchiviementProgress(pb);
            TextView txt_correct_questions=(TextView)findViewById(R.id.dashboard_prog_txt);
            txt_correct_questions.setText(String.valueOf(current_correct_questions) + "/" + String.valueOf(next_correct_questions));

        }
        catch (Exception e)
        {

        }
    }

    /**
     * Opens the database for the current language, reads the correct-answer count and sets the
     * bar's range. With a null summary the count stays 0, the target becomes 10 and the label
     * reads "0/10". Any exception, such as a database that fails to open, leaves the bar
     * untouched.
     */
    private void ShowAchiviementProgress(ProgressBar progressBar) {
        try {
            // getDBName picks a separate database per language, so progress is tracked per
            // language.
            GamesFactory factory = new GamesFactory(this, getDBName(lang));
            factory.open();
            PlayerSummary summary = factory.GetPlayerSummary();
            if (summary != null) {
                current_correct_questions = summary.CorrectQuestions;
            }

            factory.close();
            // Picks the next correct-answer milestone above the current count. For example, 37
            // correct gives a target of 50, shown as "37/50". At 10000 or more the last milestone
            // stays the target, so the progress bar is full.
            if (current_correct_questions < 10) {
                next_correct_questions = 10;
            } else if (current_correct_questions < 25) {
                next_correct_questions = 25;
            } else if (current_correct_questions < 50) {
                next_correct_questions = 50;
            } else if (current_correct_questions < 100) {
                next_correct_questions = 100;
            } else if (current_correct_questions < 200) {
                next_correct_questions = 200;
            } else if (current_correct_questions < 500) {
                next_correct_questions = 500;
            } else if (current_correct_questions < 1000) {
                next_correct_questions = 1000;
            } else if (current_correct_questions < 2500) {
                next_correct_questions = 2500;
            } else if (current_correct_questions < 5000) {
                next_correct_questions = 5000;
            } else {
                next_correct_questions = 10000;
            }
            // The maximum is set before the progress, so the new count is not clamped to the bar's
            // old maximum.
            progressBar.setMax(next_correct_questions);
            progressBar.setProgress(current_correct_questions); 
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Picks the logo drawable by language, with one image for English and Arabic and another for
     * all other languages, then runs a 3-second flip on it. Errors are logged, not thrown.
     */
    private void FlipLogo() {
        try {
            Button logo = (Button) findViewById(R.id.logo_dash);
            if (lang.equals("en") || lang.equals("ar")) {
                logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.ads));
            } else {
                logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.small));
            }
            ObjectAnimator flip =
                    (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.dash_flipping);
            flip.setTarget(logo);
            flip.setDuration(3000);
            flip.start();
        } catch (NullPointerException ex2) {
            ex2.printStackTrace();
        } catch (NoClassDefFoundError ex1) {
            ex1.printStackTrace();
        }
    }

    /**
     * Starts a new game. It resets state, reads the last player name, plays the selection sound,
     * flips the logo and blinks the button, then after 3 seconds stops the background loop and
     * switches to the game screen.
     */
    public void startPlaying(final View v) {
        CurrentState.Reset();
        value = prefs.getString("lastPlayerName", "");
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.NEW_GAME);
        if (music) {
            try {
                // This local player shadows the field; the one-shot selection sound releases itself
                // once played. The delayed task below stops the field player, which is the
                // background loop.
                MediaPlayer SelectionMPlayer = MediaPlayer.create(DashBoard.this, R.raw.selection);
                SelectionMPlayer.setOnCompletionListener(MediaPlayer::release);
                SelectionMPlayer.start();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            } catch (IllegalStateException ex2) {
                ex2.printStackTrace();
            }
        }
        try {
            StartAnimations();
        } catch (NoClassDefFoundError ex) {
            ex.printStackTrace();
        }

        blink(v);
        // The 3-second wait lets the selection sound, logo flip and blink play out before the
        // screen changes.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                Intent intent;
                // MainActivityOther plays every language, Arabic included.
                if (lang.equals("ar")) {
                    intent = new Intent(DashBoard.this, MainActivityOther.class);
                } else {
                    intent = new Intent(DashBoard.this, MainActivityOther.class);
                }
                intent.putExtra("pname", value);
                try {
                    SelectionMPlayer.stop();
                    SelectionMPlayer.reset();
                    SelectionMPlayer.release();
                } catch (IllegalStateException | NullPointerException ex3) {
                    value = prefs.getString("lastPlayerName", "");
                }
                // Finishing before the new screen starts takes the menu off the back stack, so
                // Back from the game doesn't return here.
                DashBoard.this.finish();
                startActivity(intent);

            }
        }, 3000);
    }

    /**
     * Opens the leaderboard through sign-in; the actual submit and display happen in
     * onSignInSucceeded. The local player below is scoped to its if block, so the delayed task
     * acts on the field, the background loop, which stays stopped for the rest of this screen.
     */
    public void Leaderboard(final View v) {
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.MAIN_LEADERBOARD);
        if (music) {
            MediaPlayer SelectionMPlayer = MediaPlayer.create(DashBoard.this, R.raw.selection);
            try {
                SelectionMPlayer.setOnCompletionListener(MediaPlayer::release);
                SelectionMPlayer.start();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            } catch (IllegalStateException ex2) {
                ex2.printStackTrace();
            }
        }
        blink(v);

        // The flags must be set before sign-in starts, because the success callback reads them to
        // decide what to show.
        showAchivements = false;
        showLeaderboard = true;
        try {
            beginUserInitiatedSignIn();
        } catch (NullPointerException ex3) {
            ex3.printStackTrace();
        }

        mHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    SelectionMPlayer.stop();
                    SelectionMPlayer.reset();
                    SelectionMPlayer.release();
                } catch (NullPointerException ex3) {
                    ex3.printStackTrace();
                } catch (IllegalStateException ex2) {
                    ex2.printStackTrace();
                }
                // Ends the endless blink that blink started on this view.
                v.clearAnimation();

            }
        }, 3000);

    }

    /**
     * Same flow as Leaderboard with the flags reversed, so a successful sign-in unlocks reached
     * achievements and opens the achievements list.
     */
    public void Achievments(final View v) {
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.MAIN_ACHIEVEMENTS);
        if (music) {
            MediaPlayer SelectionMPlayer = MediaPlayer.create(DashBoard.this, R.raw.selection);
            try {
                SelectionMPlayer.setOnCompletionListener(MediaPlayer::release);
                SelectionMPlayer.start();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            } catch (IllegalStateException ex2) {
                ex2.printStackTrace();
            }
        }

        blink(v);
        showLeaderboard = false;
        showAchivements = true;
        try {
            beginUserInitiatedSignIn();
        } catch (NullPointerException ex3) {
            ex3.printStackTrace();
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    SelectionMPlayer.stop();
                    SelectionMPlayer.reset();
                    SelectionMPlayer.release();
                } catch (NullPointerException ex3) {
                    ex3.printStackTrace();
                } catch (IllegalStateException ex2) {
                    ex2.printStackTrace();
                }
                v.clearAnimation();
            }
        }, 3000);
    }

    /**
     * A 2-second flip of the logo using the selection animator; any exception, such as a missing
     * view, is logged and the caller goes on.
     */
    private void StartAnimations() {
        try {
            Button logo = (Button) findViewById(R.id.logo_dash);
            ObjectAnimator flip =
                    (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.dash_flipping_select);
            flip.setTarget(logo);
            flip.setDuration(2000);
            flip.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alpha runs from 1 to 0 in 500 ms and back in REVERSE mode, so each full on-off cycle takes
     * one second. It repeats until clearAnimation is called on the view.
     */
    public void blink(View v) {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(animation);
    }

    /**
     * Plays the rules narration and starts the staggered reveal of the three icons. The button is
     * disabled here and re-enabled by a zero-delay task, which runs only after this method returns
     * to the message loop.
     */
    public void instructions(final View v) {

        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.INSTRUCTION);
        v.setEnabled(false);
        if (music) {
            try {
                // Releasing the previous instance first keeps repeated taps from leaving several
                // narrations playing.
                if (InstMPlayer != null) InstMPlayer.release();
                InstMPlayer = MediaPlayer.create(this, R.raw.rules);
                InstMPlayer.start();
            } catch (NullPointerException ex3) {
                ex3.printStackTrace();
            } catch (IllegalStateException ex2) {
                ex2.printStackTrace();
            }
        }
        instructionAnim();

        mHandler.postDelayed(new Runnable() {

            public void run() {
                v.setEnabled(true);
            }
        }, 0);


    }

    /**
     * The back key is always consumed, so it returns true. The exit dialog appears only when
     * OpenedAds is false, and confirming finishes the screen and stops both players. Other keys go
     * to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!OpenedAds) {
                new AlertDialog.Builder(DashBoard.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Exit")
                        .setMessage(
                                getResources().getString(R.string.sure_exit_txt))
                        .setPositiveButton(R.string.yes,
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        DashBoard.this.finish();
                                        try {
                                            // Each stop/release pair is guarded by the same try. A
                                            // null or bad SelectionMPlayer therefore skips the
                                            // InstMPlayer cleanup here; onDestroy releases both.
                                            SelectionMPlayer.stop();
                                            SelectionMPlayer.release();
                                            InstMPlayer.stop();
                                            InstMPlayer.release();
                                        } catch (NullPointerException ex3) {
                                            ex3.printStackTrace();
                                        } catch (IllegalStateException ex2) {
                                            ex2.printStackTrace();
                                        }

                                    }

                                }).setNegativeButton(R.string.no, null).show();


            }
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reveals the three icons one at a time, at 9 s, 10.75 s and 12.5 s after the call, which is
     * 1.75 s apart. Each becomes visible, fades in with the alpha_x animation and flips. Any
     * exception while setting up skips all three reveals.
     */
    public void instructionAnim() {
        try {
            final ImageView fifty = (ImageView) findViewById(R.id.fifty_img);
            final ImageView callFreind = (ImageView) findViewById(R.id.freind_img);
            final ImageView audience = (ImageView) findViewById(R.id.audience_img);

            final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
            anim.reset();
            fifty.clearAnimation();
            final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
            anim.reset();
            callFreind.clearAnimation();

            final Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
            anim.reset();
            audience.clearAnimation();
            // Each icon gets its own animator instance inflated from the same resource, because
            // one ObjectAnimator has only a single target.
            final ObjectAnimator fiftyFlip = (ObjectAnimator)
                    AnimatorInflater.loadAnimator(DashBoard.this, R.animator.fifty_dash_flipping);
            fiftyFlip.setTarget(fifty);
            fiftyFlip.setDuration(1000);
            final ObjectAnimator callFreindFlip = (ObjectAnimator)
                    AnimatorInflater.loadAnimator(DashBoard.this, R.animator.fifty_dash_flipping);
            callFreindFlip.setTarget(callFreind);
            callFreindFlip.setDuration(1000);
            final ObjectAnimator audienceFlip = (ObjectAnimator)
                    AnimatorInflater.loadAnimator(DashBoard.this, R.animator.fifty_dash_flipping);
            audienceFlip.setTarget(audience);
            audienceFlip.setDuration(1000);


            // The fade starts before the flip, so if the flip throws NoClassDefFoundError the icon
            // is still shown and faded in.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    fifty.setVisibility(View.VISIBLE);
                    fifty.startAnimation(anim);
                    try {
                        fiftyFlip.start();
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            }, 9000);
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    callFreind.setVisibility(View.VISIBLE);
                    callFreind.startAnimation(anim2);
                    try {
                        callFreindFlip.start();
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            }, 10750);

            mHandler.postDelayed(new Runnable() {
                public void run() {
                    audience.setVisibility(View.VISIBLE);
                    audience.startAnimation(anim3);
                    try {
                        audienceFlip.start();
                    } catch (NoClassDefFoundError ex) {
                        ex.printStackTrace();
                    }
                }
            }, 12500);
        } catch (Exception ex) {

        }
    }

    /**
     * Same reveal schedule as instructionAnim, but with fade animations only and no flips. Setup
     * here is not wrapped in a try, so a failure reaches the caller.
     */
    public void instructionAnimGinger() {
        final ImageView fifty = (ImageView) findViewById(R.id.fifty_img);
        final ImageView callFreind = (ImageView) findViewById(R.id.freind_img);
        final ImageView audience = (ImageView) findViewById(R.id.audience_img);

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
        anim.reset();
        fifty.clearAnimation();
        final Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
        anim.reset();
        callFreind.clearAnimation();

        final Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.alpha_x);
        anim.reset();
        audience.clearAnimation();

        mHandler.postDelayed(new Runnable() {
            public void run() {
                fifty.setVisibility(View.VISIBLE);
                fifty.startAnimation(anim);
            }
        }, 9000);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                callFreind.setVisibility(View.VISIBLE);
                callFreind.startAnimation(anim2);
            }
        }, 10750);

        mHandler.postDelayed(new Runnable() {
            public void run() {
                audience.setVisibility(View.VISIBLE);
                audience.startAnimation(anim3);
            }
        }, 12500);
    }

    /**
     * Sends a plain-text store link through the system chooser, so the user picks the receiving
     * app.
     */
    public void share(View v) {
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.MAIN_SHARE);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.respawndroid.millionaire");
        startActivity(Intent.createChooser(shareIntent, "Share..."));
    }

    /**
     * Opens another app's store page through the market: URI scheme; unlike most menu actions it
     * logs no analytics event.
     */
    public void onlineMillionaire(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.futureforus.millionaire.quiz")));
    }

    /**
     * Opens the privacy policy page in whatever app handles web links.
     */
    public void privacyp(View v) {

        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.PRIVECY);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent
                .setData(Uri
                        .parse("https://www.iubenda.com/privacy-policy/8087155"));
        startActivity(intent);
    }

    /**
     * Leaves for the settings screen. The menu is finished and its background loop stopped first,
     * so the music doesn't keep playing behind settings.
     */
    public void sittings(View v) {
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.SETTINGS);
        DashBoard.this.finish();
        try {
            SelectionMPlayer.stop();
            SelectionMPlayer.reset();
            SelectionMPlayer.release();
        } catch (NullPointerException ex3) {
            ex3.printStackTrace();
        } catch (IllegalStateException ex2) {
            ex2.printStackTrace();
        }
        Intent intent = new Intent(DashBoard.this, Sittings.class);
        startActivity(intent);
    }

    /**
     * Acts only when the language is English; for any other language the tap does nothing.
     */
    public void onlineMillionaireEn(View v) {
        if (lang.equals("en")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.jodroider.millionaire.mp.en")));
        }
    }

    /**
     * Swaps the locale in the resources' configuration and pushes it with updateConfiguration.
     * Strings and layouts loaded afterwards use that language; views that already exist keep their
     * text.
     */
    public void ChangeLocale(String lang) {

        try {
            Log.v("milio", "Locale:" + lang);
            Locale myLocale = new Locale(lang);

            Resources res = getResources();

            DisplayMetrics dm = res.getDisplayMetrics();

            Configuration conf = res.getConfiguration();

            conf.locale = myLocale;

            res.updateConfiguration(conf, dm);

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }


    /**
     * Only the AdMob banner needs resuming here; the Appnext branch does nothing.
     */
    public void onResume() {
        //Ads
        super.onResume();
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView != null) {
                adMobView.resume();
            }
        }
        else  if (CurrentState.AdsNetwork.equals("1")) {
        }
        //End Ads
    }

    /**
     * The AdMob banner is paused before the superclass pause runs.
     */
    public void onPause() {
        //Ads
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView != null) {
                adMobView.pause();
            }
        }
        else  if (CurrentState.AdsNetwork.equals("1")) {


        }
        //End Ads
        super.onPause();
    }

    /**
     * Destroys whichever banner was set up; the null checks cover a failed layout or an ad setup
     * that threw before the view was found.
     */
    public void onDestroy() {
        //Ads
        if (CurrentState.AdsNetwork.equals("0")) {
            if (adMobView != null) {
                adMobView.destroy();
            }
        }
        else  if (CurrentState.AdsNetwork.equals("1")) {
            if (appNextView != null) {
                appNextView.destroy();
            }
        }
        //End Ads
        // The dashboard loop and the rules sound go with the screen.
        if (SelectionMPlayer != null) SelectionMPlayer.release();
        if (InstMPlayer != null) InstMPlayer.release();
        super.onDestroy();
    }

    /**
     * On a failed sign-in nothing is shown, and both flags keep the values set by the last tap.
     */
    @Override
    public void onSignInFailed() {


    }

    /**
     * Acts only when a tap or the launch extra set a flag. It stores the signed-in display name as
     * "lastPlayerName", which startPlaying later passes to the game, then reads the player
     * summary. The leaderboard branch submits TotalMoney when it is above 0. The achievements
     * branch unlocks every milestone the count has reached, so 260 correct unlocks 10, 25, 50, 100
     * and 200. With a null summary nothing is submitted and no platform screen opens.
     */
    @Override
    public void onSignInSucceeded() {
        if (showLeaderboard || showAchivements) {

            if (isSignedIn()) {
                prefs.edit().putString("lastPlayerName", Games.Players.getCurrentPlayer(getApiClient()).getDisplayName()).commit();
                GamesFactory F = new GamesFactory(this, getDBName(lang));
                F.open();
                PlayerSummary s = F.GetPlayerSummary();
                if (s != null) {
                    try {
                        if (showLeaderboard) {

                            if (s.TotalMoney > 0) {
                                Games.Leaderboards.submitScore(getApiClient(), getResources().getString(R.string.leaderboard_id), s.TotalMoney);

                            }
                            // The factory is closed before opening the platform UI on both
                            // branches. If an exception is thrown first, the catch closes it.
                            F.close();
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getResources().getString(R.string.leaderboard_id)), RC_UNUSED);
                        } else {

                            // Unlocking runs only while the pending count is positive.
                            // ResetPlayerPendingQuestions runs right after, so the next visit
                            // skips the unlock calls until the pending count is positive again.
                            if (s.PendingCorrectQuestions > 0) {
                                if (s.CorrectQuestions >= 10) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_10));
                                }
                                if (s.CorrectQuestions >= 25) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_25));
                                }
                                if (s.CorrectQuestions >= 50) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_50));
                                }
                                if (s.CorrectQuestions >= 100) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_100));
                                }
                                if (s.CorrectQuestions >= 200) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_200));
                                }
                                if (s.CorrectQuestions >= 500) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_500));
                                }
                                if (s.CorrectQuestions >= 1000) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_1000));
                                }
                                if (s.CorrectQuestions >= 2500) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_2500));
                                }
                                if (s.CorrectQuestions >= 5000) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_5000));
                                }
                                if (s.CorrectQuestions >= 10000) {
                                    Games.Achievements.unlock(getApiClient(), getResources().getString(R.string.achiv_correct_10000));
                                }
                                F.ResetPlayerPendingQuestions();
                            }
                            F.close();
                            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), RC_UNUSED);
                        }
                    } catch (Exception ex) {
                        F.close();
                    }

                }
            } else {
                // Shown when the success callback runs but the client reports it is not signed in.
                showAlert(getResources().getString(R.string.leaderboards_not_available));
            }
        }
    }

    /**
     * Returning from either platform screen clears showLeaderboard; showAchivements keeps its
     * value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.v("MP", "return");
        if (requestCode == RC_UNUSED) {

            Log.v("MP", "return");
            Log.v("MP", "return");
            showLeaderboard = false;
        }
    }

    /**
     * Starts NotificationService with MSG_NOTIFY as the message type; onCreate catches and logs
     * any failure to start it.
     */
    private void runNotificationService() {
        Intent intent = new Intent(this, NotificationService.class);
        intent.putExtra("MESSAGE_TYPE", NotificationService.MSG_NOTIFY);
        startService(intent);
    }

    public void Encyclopedia(View v) {
        FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.ENCYCLOPEDIA);
        Intent intent = new Intent(DashBoard.this, Encyclopedia.class);
        DashBoard.this.finish();
        try {
            SelectionMPlayer.stop();
            SelectionMPlayer.reset();
            SelectionMPlayer.release();
        } catch (NullPointerException ex3) {
            ex3.printStackTrace();
        } catch (IllegalStateException ex2) {
            ex2.printStackTrace();
        }
        startActivity(intent);
    }

    /**
     * Maps a language code to its database name, for example "pt" to "DB3". Any code not listed,
     * English included, gets "DB2".
     */
    public String getDBName(String lang) {
        if (lang.equals("ar")) {
            return "DB";
        } else if (lang.equals("pt")) {
            return "DB3";
        } else if (lang.equals("fr")) {
            return "DB4";
        } else if (lang.equals("ru")) {
            return "DB5";
        } else if (lang.equals("de")) {
            return "DB6";
        } else if (lang.equals("it")) {
            return "DB7";
        } else if (lang.equals("es")) {
            return "DB8";
        } else if (lang.equals("el")) {
            return "DB9";

        } else {
            return "DB2";
        }
    }

    // Total RAM in GB, read from the first line of /proc/meminfo (given in KB)
    public double getTotalRAM() {

        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");
        RandomAccessFile reader = null;
        String load = null;
        double totRam = 0;
        String lastValue = "";
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line of /proc/meminfo is read, which holds the total memory figure in
            // KB.
            load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            // The loop keeps the last run of digits on the line, so "MemTotal: 3882468 kB" yields
            // "3882468".
            while (m.find()) {
                value = m.group(1);

            }
            reader.close();

            // If the line has no digits, parseDouble throws NumberFormatException. That is not an
            // IOException, so it escapes to the caller.
            totRam = Double.parseDouble(value);

            double mb = totRam / 1024.0;
            double gb = totRam / 1048576.0;
            double tb = totRam / 1073741824.0;

            if (tb > 1) {
                lastValue = twoDecimalForm.format(tb).concat(" TB");
            } else if (gb > 1) {
                lastValue = twoDecimalForm.format(gb).concat(" GB");
            } else if (mb > 1) {
                lastValue = twoDecimalForm.format(mb).concat(" MB");
            } else {
                lastValue = twoDecimalForm.format(totRam).concat(" KB");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Divides KB by 1,048,576 to get GB, so 3,882,468 KB returns about 3.70. When the file
        // can't be read, totRam stays 0 and 0 is returned.
        return totRam / 1048576;
    }
}
