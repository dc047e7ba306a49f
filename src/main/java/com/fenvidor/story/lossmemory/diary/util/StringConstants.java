/*
 * Holds configuration strings for the SDK setup in SdkInitializer. Each one is produced once, when
 * the class loads, by passing a Base64-encoded literal through decode. To change a value, replace
 * its encoded literal.
 */
package com.fenvidor.story.lossmemory.diary.util;

public class StringConstants {
    public static final String PRIMARY_KEY = decode("");
    public static final String SECRET_KEY = decode("");
    public static final String CHANNEL_KEY = decode("");
    public static final String SECONDARY_KEY = decode("");
    public static final String TRACKING_KEY = decode("");
    public static final String CAMPAIGN_KEY = decode("");
    public static final String SOURCE_KEY = decode("");
    public static final String REGION_KEY = decode("");
    public static final String ENDPOINT_KEY = decode("");

    public static final String VERSION_KEY = decode("");
    public static final String DEBUG_KEY = decode("");
    public static final String FALLBACK_KEY = decode("");

    /**
     * Decodes the input as Base64 using the "utf8" charset name. Every field above calls this
     * during static initialization, before any constant can be read.
     */
    public static String decode(String value) {
        return vendor.sdk.common.codec.Base64Utils.decode(value, "utf8");
    }
}
