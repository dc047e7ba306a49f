/*
 * Sends type, sku and token as three name/value pairs to the pay/verify path through
 * ServiceRequest and returns its result directly, so the call blocks until the request ends.
 */
package com.fenvidor.story.lossmemory.diary.billing;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.service.ServiceRequest;

import org.json.JSONObject;

/**
 * Asks the game server to verify a purchase; the reply JSON, or null on failure.
 */
public class PurchaseVerifyService {
    private final Context context;

    public PurchaseVerifyService(Context context) {
        this.context = context;
    }

    public JSONObject verifyPurchase(String type, String sku, String token) {
        return new ServiceRequest(context, "pay/verify", "type", type, "sku", sku, "token", token).execute();
    }
}
