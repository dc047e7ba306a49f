/*
 * Sends the code as the only name/value pair to the gift/verify path and returns the reply JSON
 * unchanged; no field of it is read here.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import org.json.JSONObject;

public class GiftCodeService {
    private final Context context;

    public GiftCodeService(Context context) {
        this.context = context;
    }

    /**
     * The server's verdict on the code, or null on failure.
     */
    public JSONObject verifyGiftCode(String code) {
        return new ServiceRequest(context, "gift/verify", "code", code).execute();
    }
}
