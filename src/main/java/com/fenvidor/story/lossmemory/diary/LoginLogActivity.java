/*
 * Sends at most one login report per process: when an activity that is the root of its task is
 * created, it reports the login to both analytics helpers. A static flag stops later activities or
 * re-creations from reporting again.
 */
package com.fenvidor.story.lossmemory.diary;

import android.app.Activity;
import android.os.Bundle;

import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsStats;

public abstract class LoginLogActivity extends Activity {
    private static boolean isSentLogin = false;

    private void sendLoginLog() {
        if (isTaskRoot() && !isSentLogin) {
            isSentLogin = true;
            AnalyticsStats.reportLogin(this);
            AnalyticsHelper.getInstance(this).sendLoginAnalytics();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendLoginLog();
    }
}
