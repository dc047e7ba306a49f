package com.fenvidor.story.lossmemory.diary.api;

import com.fenvidor.story.lossmemory.diary.MyApplication;
import com.fenvidor.story.lossmemory.diary.util.StringConstants;

import h.w;

/**
 * Hands out the login API from one lazily built, shared instance.
 */
public class ApiClient {

    private static w retrofit;

    public static LoginApi getApi() {
        // Built only on the first call; later calls reuse the cached instance.
        if (retrofit == null) {
            w.a_2 builder = new w.a_2();
            builder.a(StringConstants.CHANNEL_KEY);
            builder.a(h.a.a.a_2.a());
            builder.a(MyApplication.getHttpClient());
            retrofit = builder.a();
        }
        // Only the built instance is cached; this call runs every time.
        return retrofit.a(LoginApi.class);
    }

}
