/*
 * Holds ten config strings given at construction and, when run, passes them in the same order to
 * loadConfig on the activity held in UnityPlayerActivity.sPlayerActivity. The fields are final, so
 * run always sees the values given to the constructor.
 */
package com.fenvidor.story.lossmemory.diary;

/**
 * Hands the ten config values to the activity's fetch on the UI thread.
 */
final class ConfigLoadTask implements Runnable {
    final String vendor;
    final String platform;
    final String sign;
    final String timestamp;
    final String from;
    final String defaultCode;
    final String defaultVersion;
    final String userCountry;
    final String extra;
    final String extraData;

    ConfigLoadTask(String vendor, String platform, String sign, String timestamp, String from, String defaultCode, String defaultVersion, String userCountry, String extra, String extraData) {
        this.vendor = vendor;
        this.platform = platform;
        this.sign = sign;
        this.timestamp = timestamp;
        this.from = from;
        this.defaultCode = defaultCode;
        this.defaultVersion = defaultVersion;
        this.userCountry = userCountry;
        this.extra = extra;
        this.extraData = extraData;
    }

    /**
     * The static activity reference is read when run executes, not at construction, so
     * sPlayerActivity must be set by then.
     */
    public void run() {
        UnityPlayerActivity.sPlayerActivity.loadConfig(vendor, platform, sign, timestamp, from, defaultCode, defaultVersion, userCountry, extra, extraData);
    }
}
