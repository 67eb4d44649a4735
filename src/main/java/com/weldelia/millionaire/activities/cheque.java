/*
 * Shows the end-of-game cheque. onCreate reads the reached question, the retreat flag and the
 * player name from the launching intent, and picks the prize and a sound from them. It fills a
 * full-screen dialog with the amounts and today's date, then stores the score and shows progress
 * toward the next correct-answer milestone. Preferences supply the language and the sound
 * switches; the language sets the resource locale and also chooses which per-language games
 * database is written and read. Once the dialog is closed, the activity's own buttons log an
 * analytics event, finish this screen and open the dashboard, encyclopedia, a new game or a share
 * chooser.
 */
package com.weldelia.millionaire.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldelia.millionaire.db.GamesFactory;
import com.weldelia.millionaire.db.PlayerSummary;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.respawndroid.millionaire.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class cheque extends Activity {
    /**
     * Read from the launching intent; true when the player stopped on their own, which keeps the
     * amount of the reached question instead of falling back to a guaranteed level. Defaults to
     * true when the extra is absent.
     */
    public boolean retreat;
    /**
     * Question reached, 0 to 15; any other value matches no prize case and leaves the score at 0.
     */
    public int questionNumber;
    /**
     * moneyN holds the prize as shown in digits and moneyW as localized words; ppname is the name
     * printed on the cheque.
     */
    public String moneyN, moneyW, ppname;
    /**
     * Filled by ShowAchiviementProgress: the stored count of correct answers and the milestone it
     * is measured against.
     */
    int current_correct_questions = 0, next_correct_questions = 0;
    /**
     * Holds the most recently created sound player, which onDestroy releases.
     */
    MediaPlayer mPlayer;
    TextView txt_correct_questions;
    boolean music, sound;
    SharedPreferences prefs;
    String lang;
    private AdView adMobView;
    private BannerView appNextView;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }catch (Exception e){

        }
        prefs = getSharedPreferences(constants.PREF_ID, Context.MODE_PRIVATE);
        lang = prefs.getString(constants.PREF_LANGUAGE, "");
        // Both switches default to true when never set.
        sound = prefs.getBoolean(constants.PREF_SOUND, true);
        music = prefs.getBoolean(constants.PREF_MUSIC, true);
        // The locale must be applied before setContentView and before any getString call, so the
        // layout and the money words come out in the chosen language.
        ChangeLocale(lang);
        setContentView(R.layout.cheque_base);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        txt_correct_questions = (TextView) findViewById(R.id.cheque_correct_questions);

        // The cheque is a separate dialog styled with the app theme and laid over the activity's
        // own layout of buttons and progress bar, which can be used once the dialog is dismissed.
        Dialog dialog = new Dialog(cheque.this, R.style.AppTheme);
        dialog.setContentView(R.layout.cheque);
        // Because the listener returns true for every key, the back key cannot dismiss the cheque.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // consume every key so the dialog can only be closed by its button
                return true;
            }
        });
        Button closeButton = (Button) dialog.findViewById(R.id.close_dialog_button);
        // if close button is clicked, close the custom dialog
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });
        // The banner follows CurrentState.AdsNetwork: "0" loads the first network's banner with a
        // request that lists test devices, "1" loads the second network's banner, and "2" shows
        // none. A banner view is made visible only when it is chosen. A null network value or a
        // missing view throws NullPointerException, which is caught so the rest of onCreate still
        // runs.
        try {
            if (CurrentState.AdsNetwork.equals("0")) {
                adMobView = (AdView) findViewById(R.id.adView2);
                adMobView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("816DFA6D48C14180FB131D1F1AE06AF0")
                        .addTestDevice("CE5780185AD3E50D7E69E0FF400A88A8")
                        .addTestDevice("F6E87242D8BA574F0344C5D10A6E8AB0").build();
                adMobView.loadAd(adRequest);
            } else if (CurrentState.AdsNetwork.equals("1")) {
                appNextView = (BannerView) findViewById(R.id.adView3);
                appNextView.setVisibility(View.VISIBLE);
                appNextView.loadAd(new BannerAdRequest());
            } else if (CurrentState.AdsNetwork.equals("2")) {


            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            // Reading, prize selection, display and saving share one try, so an exception at any
            // step silently skips everything after it, including showing the dialog and saving the
            // score.
            ppname = getIntent().getStringExtra("pname");
            questionNumber = getIntent().getIntExtra("QuestionNumber", 0);
            retreat = getIntent().getBooleanExtra("retreat", true);

            TextView name = (TextView) dialog.findViewById(R.id.chq_name);
            TextView amount_words = (TextView) dialog.findViewById(R.id.chq_amount_words);
            TextView amount_numbers = (TextView) dialog.findViewById(R.id.chq_amount_numbers);
            TextView date = (TextView) dialog.findViewById(R.id.chq_date);
            // Date-only format in the JVM default locale, which ChangeLocale does not change, so
            // the date follows the device setting rather than the chosen language.
            String dt = DateFormat.getDateInstance().format(new Date());
            date.setText(dt);

            // prize depends on the reached question and on whether the player retreated
            int score = 0;
            // A retreat keeps the amount of the reached question. Otherwise the player falls back
            // to the last guaranteed level: 0 for questions 1 to 4, 1,000 for 5 to 9 and 32,000
            // for 10 to 15. Example: question 8 gives 8,000 with a retreat and 1,000 without;
            // questions 5 and 10 give the same amount either way because they are guaranteed
            // levels themselves.
            switch (questionNumber) {
                // Nothing is won yet, so both branches give 0. With a retreat, Arabic plays the
                // lost sound and other languages play background music.
                case 0:
                    moneyN = "0";
                    moneyW = getString(R.string.money_zero);
                    if (retreat)
                        if (lang.equals("ar")) play_Lostb4();
                        else play_bg_music();
                    else
                        play_Lostb4();
                    break;
                case 1:
                    if (retreat) {
                        score = 100;
                        moneyN = "100";
                        moneyW = getString(R.string.money_hundred);
                        play_Lostb4();
                    } else {
                        moneyN = "0";
                        moneyW = getString(R.string.money_zero);
                        play_Lostb4();
                    }
                    break;
                case 2:
                    if (retreat) {
                        score = 200;
                        moneyN = "200";
                        moneyW = getString(R.string.money_two_hundred);
                        play_Lostb4();
                    } else {
                        moneyN = "0";
                        moneyW = getString(R.string.money_zero);
                        play_Lostb4();
                    }
                    break;
                case 3:
                    if (retreat) {
                        score = 300;
                        moneyN = "300";
                        moneyW = getString(R.string.money_three_hundred);
                        play_Lostb4();
                    } else {
                        moneyN = "0";
                        moneyW = getString(R.string.money_zero);
                        play_Lostb4();
                    }
                    break;
                case 4:
                    if (retreat) {
                        score = 500;
                        moneyN = "500";
                        moneyW = getString(R.string.money_five_hundred);
                        play_Lostb4();
                    } else {
                        moneyN = "0";
                        moneyW = getString(R.string.money_zero);
                        play_Lostb4();
                    }
                    break;
                // Reaching question 5 pays 1,000 with or without a retreat, and from here on the
                // take-cheque sound plays.
                case 5:
                    if (retreat) {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    } else {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    }
                    break;
                case 6:
                    if (retreat) {
                        score = 2000;
                        moneyN = "2000";
                        moneyW = getString(R.string.money_two_thousands);
                        play_take_check();
                    } else {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    }
                    break;
                case 7:
                    if (retreat) {
                        score = 4000;
                        moneyN = "4000";
                        moneyW = getString(R.string.money_four_thousands);
                        play_take_check();
                    } else {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    }
                    break;
                case 8:
                    if (retreat) {
                        score = 8000;
                        moneyN = "8000";
                        moneyW = getString(R.string.money_eight_thousands);
                        play_take_check();
                    } else {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    }
                    break;
                case 9:
                    if (retreat) {
                        score = 16000;
                        moneyN = "16000";
                        moneyW = getString(R.string.money_sixteen_thousands);
                        play_take_check();
                    } else {
                        score = 1000;
                        moneyN = "1000";
                        moneyW = getString(R.string.money_one_thousand);
                        play_take_check();
                    }
                    break;
                case 10:
                    if (retreat) {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                case 11:
                    if (retreat) {
                        score = 64000;
                        moneyN = "64000";
                        moneyW = getString(R.string.money_sixty_four_thousands);
                        play_take_check();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                case 12:
                    if (retreat) {
                        score = 125000;
                        moneyN = "125000";
                        moneyW = getString(R.string.money_one_twenty_five_thousands);
                        play_take_check();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                case 13:
                    if (retreat) {
                        score = 250000;
                        // From 250,000 up the digit string carries thousands separators; lower
                        // amounts have none.
                        moneyN = "250,000";
                        moneyW = getString(R.string.money_quarter_million_thousands);
                        play_take_check();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                case 14:
                    if (retreat) {
                        score = 500000;
                        moneyN = "500,000";
                        moneyW = getString(R.string.money_half_million);
                        play_take_check();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                // Only a retreat at question 15 pays the million and plays its own sound;
                // otherwise the prize falls back to 32,000.
                case 15:
                    if (retreat) {
                        score = 1000000;
                        moneyN = "1,000,000";
                        moneyW = getString(R.string.money_one_million);
                        play_mill();
                    } else {
                        score = 32000;
                        moneyN = "32000";
                        moneyW = getString(R.string.money_thirty_two_thousands);
                        play_take_check();
                    }
                    break;
                default:
                    break;
            }
            if (score > 1000000)
                score = 1000000;
            // An empty name is replaced by the localized unknown label, and that label is also
            // kept in ppname.
            if (!ppname.equalsIgnoreCase("")) {
                name.setText(ppname);
            } else {
                ppname = getString(R.string.unknown);
                name.setText(ppname);
            }

            amount_numbers.setText(moneyN);
            amount_words.setText(moneyW);
            // The dialog is shown before saving, so the cheque appears even if the database work
            // fails, because SaveScore catches its own errors.
            dialog.show();

            // Saving runs before the progress read, so the summary read there reflects whatever
            // this game's update wrote.
            SaveScore(score);
            ProgressBar pb = (ProgressBar) findViewById(R.id.cheque_pb);
            ShowAchiviementProgress(pb);
        } catch (Exception ex) {

        }
    }

    /**
     * Records the score in two places. It goes under a per-language preference key (for example
     * "fr_score" when lang is "fr"), written synchronously with commit, and into the games
     * database named by getDBName. The database is opened and closed around the single update, and
     * any failure is swallowed so the cheque screen is unaffected.
     */
    private void SaveScore(int score) {
        try {
            prefs.edit().putInt(lang + "_score", score).commit();
            GamesFactory F = new GamesFactory(cheque.this, getDBName(lang));
            F.open();
            // update player summary with new game and score
            F.UpdatePlayerSummary(questionNumber + 1, 1, score);
            F.close();
        } catch (Exception e) {

        }
    }

    /**
     * Reads the correct-answer count from the same per-language database and shows it against the
     * next milestone, on the bar and as "current/next" text. When no summary is stored the count
     * stays 0 and the display reads 0/10.
     */
    @SuppressWarnings("deprecation")
    private void ShowAchiviementProgress(ProgressBar PB) {
        try {
            GamesFactory F = new GamesFactory(cheque.this, getDBName(lang));
            F.open();
            // read player summary
            PlayerSummary S = F.GetPlayerSummary();
            if (S != null)
                current_correct_questions = S.CorrectQuestions;
            F.close();

            // Next achievement threshold is the first step above the current count: 10, 25, 50,
            // 100, 200, 500, 1000, 2500, 5000, 10000. Example: 37 correct gives 37/50. From 10000
            // up the last milestone stays the target, so the bar is full.
            if (current_correct_questions < 10)
                next_correct_questions = 10;
            else if (current_correct_questions < 25)
                next_correct_questions = 25;
            else if (current_correct_questions < 50)
                next_correct_questions = 50;
            else if (current_correct_questions < 100)
                next_correct_questions = 100;
            else if (current_correct_questions < 200)
                next_correct_questions = 200;
            else if (current_correct_questions < 500)
                next_correct_questions = 500;
            else if (current_correct_questions < 1000)
                next_correct_questions = 1000;
            else if (current_correct_questions < 2500)
                next_correct_questions = 2500;
            else if (current_correct_questions < 5000)
                next_correct_questions = 5000;
            else
                next_correct_questions = 10000;
            // From 5,000 to 9,999 the target is 10,000, so 7,000 shows 7000/10000. Above 10,000
            // the text passes the target, while the bar stays full because its progress is clamped
            // to its max.
            PB.setMax(next_correct_questions);
            PB.setProgress(current_correct_questions);
            txt_correct_questions.setText(String.valueOf(current_correct_questions) + "/" + String.valueOf(next_correct_questions));
        } catch (Exception e) {

        }

    }

    /**
     * Each play method builds a fresh player into mPlayer, and only when sound is on.
     * MediaPlayer.create returns null on failure, and the exception that start then throws is
     * caught, so a missing sound never stops the screen.
     */
    private void play_Lostb4() {
        if (sound) {
            mPlayer = MediaPlayer.create(cheque.this, R.raw.lostb4);
            try {
                mPlayer.start();
            } catch (Exception e) {
            }
        }

    }

    private void play_bg_music() {
        // Background music also needs the music setting.
        if (sound && music) {
            mPlayer = MediaPlayer.create(cheque.this, R.raw.bg_music);
            try {
                mPlayer.start();
            } catch (Exception e) {
            }
        }

    }

    private void play_take_check() {
        if (sound) {
            mPlayer = MediaPlayer.create(cheque.this,
                    R.raw.take_chq);
            try {
                mPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    private void play_mill() {
        if (sound) {
            mPlayer = MediaPlayer.create(cheque.this,
                    R.raw.mill);
            try {
                mPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Click handlers take a View so they can be bound from the layout. Each logs its analytics
     * event, finishes this screen so it is not left on the back stack, and starts its target.
     * finish only schedules the close, so the startActivity call after it still runs.
     */
    public void openMain(View v) {
        try {
            finish();
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_CONTINUE);
            Intent intent = new Intent(cheque.this, DashBoard.class);
            // Mode 2 is the same value onBackPressed sends, so Continue and Back open the
            // dashboard in the same state.
            intent.putExtra("mode", 2);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void openEncy(View v) {
        try {
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_ENCYC);
            finish();
            Intent intent = new Intent(cheque.this, Encyclopedia.class);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Shared game state is reset before the next game starts. The last player name stored in
     * preferences, empty when never saved, is handed on as pname, the same extra this screen
     * reads.
     */
    public void newGame(View v) {
        try {
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_NEW_GAME);
            finish();
            CurrentState.Reset();
            String value = prefs.getString("lastPlayerName", "");
            Intent intent;
            // MainActivityOther plays every language, Arabic included.
            if (lang.equals("ar"))
                intent = new Intent(cheque.this, MainActivityOther.class);
            else
                intent = new Intent(cheque.this, MainActivityOther.class);

            intent.putExtra("pname", value);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Opens a chooser that sends a plain-text store link. Unlike the other handlers it does not
     * finish, so the cheque screen stays open behind the chooser.
     */
    public void share(View v) {
        try {
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_SHARE);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.respawndroid.millionaire");
            startActivity(Intent.createChooser(shareIntent, "Share..."));
        } catch (Exception e) {
        }
    }

    public void openResults(View v) {
        try {
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_LEADERBOARD);
            finish();
            Intent intent = new Intent(cheque.this, DashBoard.class);
            // The leaderboard entry sends mode 1 and achievements sends 3, so this value tells the
            // dashboard which of the three entries was used.
            intent.putExtra("mode", 1);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void openAchievments(View v) {
        try {
            FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CHEQUE_ACHIEVEMENTS);
            finish();
            Intent intent = new Intent(cheque.this, DashBoard.class);
            intent.putExtra("mode", 3);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Back opens the same dashboard as Continue but logs no analytics event.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(cheque.this, DashBoard.class);
        intent.putExtra("mode", 2);
        startActivity(intent);
    }

    /**
     * Sets the locale on the shared Resources configuration through the deprecated
     * updateConfiguration call, so later resource lookups in this activity use it; the process
     * default Locale is left unchanged. Errors are ignored, and the device locale then stays in
     * effect.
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

        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // At most one player is created per onCreate, because each prize case calls one play
        // method, so releasing mPlayer frees it. It stays null when sound is off.
        super.onDestroy();
        // The cheque's sound goes with the screen.
        if (mPlayer != null)
            mPlayer.release();
    }

    /**
     * Maps the language code to its games database name: Arabic uses "DB", the listed languages
     * use "DB3" to "DB9" (for example "pt" gives "DB3"), and any other code falls to "DB2".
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
}
