/*
 * Wraps Facebook's AppEventsLogger so that callers can log events from plain strings. A numeric
 * string is parsed to a double, and a JSON object string becomes a Bundle of string parameters. A
 * null logger or a null event name makes either logging method return without logging.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;

import java.util.Iterator;

public class EventLogUtils {

    public static void logEvent(AppEventsLogger logger, String eventName) {
        if (logger == null || eventName == null) return;
        logger.logEvent(eventName);
    }

    /**
     * Returns 0.0 instead of throwing when the string is null or not a number, so "abc" and null
     * both log a value of 0.0.
     */
    private static double toDouble(String valString) {
        double val = 0.0d;
        try {
            val = Double.valueOf(valString).doubleValue();
        } catch (Exception e) {
        }
        return val;
    }

    public static void logEventWithValue(AppEventsLogger logger, String eventName, String valueStr, String param) {
        if (logger == null || eventName == null) return;
        // For example, valueStr "2.5" and param {"level":3} log the value 2.5 with a Bundle whose
        // "level" entry is the string "3".
        logger.logEvent(eventName, toDouble(valueStr), toBundle(param));
    }

    // Turns a JSON object string into a Bundle holding each value as a string
    private static Bundle toBundle(String param) {
        Bundle bundle;
        // Null or empty input gives a null Bundle, so the event is logged with null parameters.
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject(param);
            Iterator<String> iterator = json.keys();
            bundle = new Bundle();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Numbers and booleans are stored in string form, and nested objects or arrays are
                // stored as their JSON text.
                bundle.putString(key, json.get(key).toString());
            }
        } catch (org.json.JSONException e) {
            // Malformed JSON, or any other failure, discards every parameter instead of keeping a
            // partly filled Bundle.
            e.printStackTrace();
            return null;
        } catch (Exception e2) {
            return null;
        }
        return bundle;
    }
}
