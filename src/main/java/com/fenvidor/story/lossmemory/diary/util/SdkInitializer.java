/*
 * Holds a context and, in initialize, fills a builder with StringConstants values and fixed
 * settings. It then registers ConfigUpdateListener and AnalyticsEventListener, which keep a
 * reference back to this object for its context. The builder is handed over in the last call, only
 * after every setting has been applied.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.content.Context;

public class SdkInitializer {

    Context context;

    public SdkInitializer(Context context) {
        this.context = context;
    }

    public void initialize() {
        c.b.c.a_2 builder = new c.b.c.a_2();
        builder.b(StringConstants.PRIMARY_KEY);
        builder.d(StringConstants.SECRET_KEY);
        builder.c(StringConstants.CHANNEL_KEY);
        // 50 MB
        builder.a(52428800L);
        builder.e(StringConstants.ENDPOINT_KEY);
        builder.g(StringConstants.TRACKING_KEY);
        builder.i(StringConstants.CAMPAIGN_KEY);
        builder.h(StringConstants.SOURCE_KEY);
        builder.f(StringConstants.SECONDARY_KEY);
        builder.a(StringConstants.VERSION_KEY, "201");
        builder.b(StringConstants.SECRET_KEY, StringConstants.FALLBACK_KEY);
        builder.c(StringConstants.SECRET_KEY, StringConstants.FALLBACK_KEY);
        builder.j("1.5.6");
        builder.a("");
        // Both listeners get this object so they can reach its context after initialization.
        builder.a(new ConfigUpdateListener(this));
        builder.a(new AnalyticsEventListener(this));
        c.b.c.j.b().a(new c.b.g.f_2(this.context, 8));
        c.b.c.e_2.a(this.context).a(builder);
    }
}
