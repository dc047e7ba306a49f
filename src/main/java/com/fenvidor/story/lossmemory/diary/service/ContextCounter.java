/*
 * Calls the time/now path with no parameters and returns the reply's time field as a Long. A null
 * reply or a reply without that field gives null, so callers must check before unboxing.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import org.json.JSONObject;

public class ContextCounter {
    private final Context context;

    public ContextCounter(Context context) {
        this.context = context;
    }

    /**
     * The server's current time in seconds, or null on failure.
     */
    public Long queryCount() {
        JSONObject reply = new ServiceRequest(context, "time/now").execute();
        return reply != null && reply.has("time") ? reply.optLong("time") : null;
    }
}
