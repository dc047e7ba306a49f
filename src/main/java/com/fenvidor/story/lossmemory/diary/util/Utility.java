/*
 * Two small helpers: the app version as DeviceInfo reports it, and a mail-compose intent to the
 * address kept in a string resource.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.story.lossmemory.diary.R;

import vendor.sdk.common.util.DeviceInfo;

public class Utility {
    public static String getAppVersionName(Context context) {
        return DeviceInfo.getClientVersion(context);
    }

    /**
     * Starts an email to the feedback address with the given subject.
     */
    public static void sendEmailToOfficial(Activity activity, String subject) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the subject travels
        // as an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }
}
