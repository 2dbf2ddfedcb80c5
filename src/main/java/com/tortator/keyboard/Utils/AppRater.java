/*
 * Shows a rating dialog on the given activity. The positive button clears the "wantToRate" flag in
 * MainActivity's preferences file and opens the app's store page, built from the package name. The
 * negative button finishes the activity.
 */
package com.tortator.keyboard.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tortator.keyboard.Activities.MainActivity;

/**
 * Asks the user to rate the app; once rated, MainActivity's back no longer asks.
 */
public class AppRater {
    public void showDialog(final Activity activity, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("Enjoying the keyboard? Please rate it.")
                .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is cleared before the store opens, so a later back press in
                        // MainActivity finishes instead of asking again, as AppTest checks.
                        activity.getSharedPreferences(MainActivity.MY_PREFS_NAME, Context.MODE_PRIVATE)
                                .edit().putBoolean("wantToRate", false).apply();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Exit closes the calling activity, not only the dialog.
                        activity.finish();
                    }
                })
                .show();
    }
}
