/*
 * Wraps one shared FirebaseRemoteConfig for app-wide reads of numeric and boolean flags. init
 * creates it, turns developer mode off and loads in-app defaults from an XML resource. fetchConfig
 * then starts a background fetch whose completion listener activates the new values. Until init
 * has run, every getter returns a fixed fallback instead of touching Firebase.
 */
package com.fenvidor.story.lossmemory.diary.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenvidor.story.lossmemory.diary.R;

public class RemoteConfigHelper {

    /**
     * Null until init runs; package-private so the fetch listener activates values on this same
     * instance.
     */
    static FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static void fetchConfig() {
        if (mFirebaseRemoteConfig == null) {
            init();
        }

        // Guards against init leaving the instance null, since the fetch below dereferences it.
        if (mFirebaseRemoteConfig == null) {
            return;
        }

        // Cache lifetime in seconds, read from the config itself, so it comes from the XML
        // defaults until a fetch has been activated.
        long cacheExpiration = mFirebaseRemoteConfig.getLong("cache_expiration"); // 设置拉取的缓存时间
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new FetchCompleteListener());
    }

    public static int getAdLimitCount() {
        if (mFirebaseRemoteConfig != null) {
            // The cast keeps only the low 32 bits of the stored long.
            return (int) mFirebaseRemoteConfig.getLong("adv_cnt");
        }
        return 0;
    }

    public static int getAdLimitTime() {
        if (mFirebaseRemoteConfig != null) {
            return (int) mFirebaseRemoteConfig.getLong("adlmt_time");
        }
        return 0;
    }

    public static int getAdTestType() {
        if (mFirebaseRemoteConfig != null) {
            return (int) mFirebaseRemoteConfig.getLong("almt_test_type");
        }
        // Falls back to 1 rather than 0 before init, as do the other two test-type getters.
        return 1;
    }

    public static int getIapGuideTestType() {
        if (mFirebaseRemoteConfig != null) {
            return (int) mFirebaseRemoteConfig.getLong("ipso_test_mode");
        }
        return 1;
    }

    public static int getPurchasedGuideTestType() {
        if (mFirebaseRemoteConfig != null) {
            return (int) mFirebaseRemoteConfig.getLong("pchd_guide_type");
        }
        return 1;
    }

    public static int getValueByKey(String key, int defValue) {
        // defValue applies only while the instance is null; after init the config value is
        // returned instead.
        int value = defValue;
        if (mFirebaseRemoteConfig != null) {
            value = (int) mFirebaseRemoteConfig.getLong(key);
        }
        return value;
    }

    public static void init() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // With developer mode off, fetchConfig uses cache_expiration rather than forcing zero.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public static boolean isKeyEnable(String key) {
        if (mFirebaseRemoteConfig != null) {
            return mFirebaseRemoteConfig.getBoolean(key);
        }
        return false;
    }

    public static boolean isUserBehaviorLogEnable() {
        if (mFirebaseRemoteConfig != null) {
            return mFirebaseRemoteConfig.getBoolean("user_behavior_log_enable");
        }
        return false;
    }

    static void updateLevelConfig() {
        mFirebaseRemoteConfig.getBoolean("user_behavior_log_enable");
    }

    /**
     * Same lookup as the two-argument overload, with a fallback of 0.
     */
    public static int getValueByKey(String key){
        if (mFirebaseRemoteConfig != null) {
            return (int) mFirebaseRemoteConfig.getLong(key);
        }
        return 0;
    }
}
