/*
 * OkHttp interceptor that passes each request through the chain unchanged and returns the
 * response. It reads System.nanoTime before and after the call without storing either reading.
 */
package com.fenvidor.story.lossmemory.diary;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class TimingInterceptor implements Interceptor {
    TimingInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        System.nanoTime();
        Response response = chain.proceed(request);
        System.nanoTime();
        return response;
    }
}
