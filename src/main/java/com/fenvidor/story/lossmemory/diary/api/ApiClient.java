/*
 * Builds a single Retrofit instance on first use, with a Gson converter and the application's
 * shared HTTP client.
 */
package com.fenvidor.story.lossmemory.diary.api;

import com.fenvidor.story.lossmemory.diary.MyApplication;
import com.fenvidor.story.lossmemory.diary.util.StringConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    public static LoginApi getApi() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(StringConstants.CHANNEL_KEY);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(MyApplication.getHttpClient());
            retrofit = builder.build();
        }
        // create runs on every call, so each caller gets a new proxy backed by the same Retrofit
        // instance.
        return retrofit.create(LoginApi.class);
    }

}
