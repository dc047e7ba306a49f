/*
 * Shows a two-button rating dialog on the given activity. The positive button opens the store
 * details page for this package through a market URI; the negative button has no listener and only
 * closes the dialog.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.story.lossmemory.diary.R;

public class RateUtils {
    /**
     * Asks for a rating; "rate now" opens the app's store page.
     */
    public static void showRateDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name is read when the button is clicked, from the activity
                        // passed to showRateDialog.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
