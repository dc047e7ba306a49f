// Stand-in for Firebase Remote Config: defaults read from an XML resource; fetch finds no new values.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    public synchronized void setDefaults(int xmlResourceId) {
        Application app = ActivityThread.currentApplication();
        XmlResourceParser parser = app.getResources().getXml(xmlResourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read remote config defaults", e);
        } finally {
            parser.close();
        }
        Log.i(TAG, "defaults " + defaults);
        System.out.println("FirebaseRemoteConfig: " + defaults.size() + " defaults");
    }

    private synchronized String lookup(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.get(key);
    }

    public long getLong(String key) {
        String value = lookup(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = lookup(key);
        if (value == null) {
            return false;
        }
        value = value.trim();
        // Only "true" in any case and "1" count as true. Remote Config also accepts t, yes, y and
        // on.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** There is no remote server here: the fetch succeeds with no new values. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // The fetch always gives an empty set, so a later activateFetched clears every activated
        // value and lookups fall back to the defaults. The SDK would download values instead.
        fetched = new HashMap<>();
        Log.i(TAG, "fetch " + cacheExpirationSeconds);
        System.out.println("FirebaseRemoteConfig: fetch " + cacheExpirationSeconds);
        return new Task<Void>(true);
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        return true;
    }
}
