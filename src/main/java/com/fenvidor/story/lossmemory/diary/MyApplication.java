/*
 * Sets up process-wide state when the app starts. onCreate publishes the instance and its
 * application context in static fields, then starts notifications, the SDK and analytics. The
 * lazily built OkHttpClient reads the static context, so getHttpClient must not be called before
 * onCreate has run.
 */
package com.fenvidor.story.lossmemory.diary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.api.interceptor.CacheBuilder;
import com.fenvidor.story.lossmemory.diary.api.interceptor.HeaderInterceptor;
import com.fenvidor.story.lossmemory.diary.notification.UserNotificationManager;
import com.fenvidor.story.lossmemory.diary.util.SdkInitializer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    public static MyApplication instance;
    public static Context appContext;
    private static OkHttpClient httpClient;

    /**
     * The player preferences.
     */
    public SharedPreferences getPreferences() {
        // Every call opens the same file, the package name plus a fixed suffix, in private mode,
        // so all callers share one preference store.
        return getSharedPreferences(getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
    }

    /**
     * One shared client: the device-parameter header, timing, and a 10 MB cache whose entries live
     * 60 s and that answers from the cache while the network is down.
     */
    public static synchronized OkHttpClient getHttpClient() {
        // Built once under the class lock, so later calls return the same client and share one
        // cache directory.
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(new Cache(new File(appContext.getCacheDir(), "http"), 10 * 1024 * 1024))
                    .addInterceptor(new HeaderInterceptor(appContext))
                    .addInterceptor(new TimingInterceptor());
            // The first build yields an object whose own build produces the client that is kept.
            httpClient = CacheBuilder.of(builder).setCondition(new NetworkAvailabilityChecker()).setMaxAge(60, TimeUnit.SECONDS).build().build();
        }
        return httpClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers below, so any code they reach that reads instance or
        // appContext finds them set.
        instance = this;
        appContext = getApplicationContext();
        UserNotificationManager.Init();
        new SdkInitializer(this).initialize();
        AnalyticsHelper.getInstance(this).init();
    }
}
