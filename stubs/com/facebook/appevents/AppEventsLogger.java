// Stand-in for the Facebook SDK's app-events logger: records each event.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {
    private static final String TAG = "AppEvents";

    /** Each event logged, as "eventName" or "eventName value". */
    public static final List<String> LOGGED = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOGGED.add(eventName);
        Log.i(TAG, "event " + eventName);
        System.out.println("AppEvents: event " + eventName);
    }

    public void logEvent(String eventName, double value, Bundle params) {
        // The params bundle is printed but left out of LOGGED. Nothing is sent to Facebook, unlike
        // the SDK.
        LOGGED.add(eventName + " " + value);
        String line = "event " + eventName + " " + value + " " + params;
        Log.i(TAG, line);
        System.out.println("AppEvents: " + line);
    }
}
