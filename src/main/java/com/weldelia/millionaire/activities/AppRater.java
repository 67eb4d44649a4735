/*
 * Keeps a launch counter and a stop flag in the app's private preferences. Once the counter
 * reaches the threshold, it shows a yes/no dialog on the given context. Both buttons set the flag,
 * and yes also opens the app's store page through a view intent.
 */
package com.weldelia.millionaire.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.respawndroid.millionaire.R;

/**
 * Counts dashboard launches and, from the LAUNCHES_UNTIL_PROMPT-th on, asks once whether to rate
 * the app. Either answer ends the asking.
 */
public class AppRater {
    static final int LAUNCHES_UNTIL_PROMPT = 3;
    static final String PREF_LAUNCH_COUNT = "launch_count";
    static final String PREF_DONT_SHOW_AGAIN = "dontshowagain";

    public static void app_launched(final Context context, String lang) {
        final SharedPreferences prefs = context.getSharedPreferences(constants.PREF_ID, Context.MODE_PRIVATE);
        if (prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false)) return;

        // The count is stored and committed before the threshold test. With the threshold at 3,
        // launches one and two store 1 and 2 and return, and launch three stores 3 and shows the
        // dialog.
        long launchCount = prefs.getLong(PREF_LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(PREF_LAUNCH_COUNT, launchCount).commit();
        if (launchCount < LAUNCHES_UNTIL_PROMPT) return;

        // Dismissing the dialog without pressing either button leaves the flag unset, so every
        // later launch shows it again.
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.respawndroid.millionaire")));
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).commit();
                    }
                })
                .show();
    }
}
