/*
 * Calls the config/home path with no parameters and returns the reply JSON unparsed; nothing is
 * written to disk here.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import org.json.JSONObject;

public class HomeConfigService {
    private final Context context;

    public HomeConfigService(Context context) {
        this.context = context;
    }

    /**
     * The server's home config reply, or null on failure.
     */
    public JSONObject fetchHomeConfig() {
        return new ServiceRequest(context, "config/home").execute();
    }
}
