// Stand-in for Firebase Analytics: records events and user properties.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Each record, as "event name {k=v, ...}" or "property name=value". */
    public static final List<String> LOGGED = Collections.synchronizedList(new ArrayList<String>());

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder("{");
        if (params != null) {
            String sep = "";
            for (String key : new TreeSet<>(params.keySet())) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
        }
        sb.append('}');
        // Names and parameters are not checked. Events the SDK would drop for invalid or reserved
        // names are still recorded here.
        record("event " + name + " " + sb);
    }

    public void setUserProperty(String name, String value) {
        record("property " + name + "=" + value);
    }

    private static void record(String line) {
        LOGGED.add(line);
        Log.i(TAG, line);
        System.out.println("FirebaseAnalytics: " + line);
    }
}
