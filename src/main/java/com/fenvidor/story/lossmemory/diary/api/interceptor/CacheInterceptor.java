/*
 * Applies the two modifiers around one step of the OkHttp chain: the request is rewritten before
 * it is passed on, and the response is rewritten before it is returned. It keeps no per-call
 * state, so CacheBuilder can register one instance at both application and network level.
 */
package com.fenvidor.story.lossmemory.diary.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor用于修改缓存策略
 */
final class CacheInterceptor implements Interceptor {

    final CacheBuilder.RequestModifier requestModifier;
    final CacheBuilder.ResponseModifier responseModifier;

    CacheInterceptor(CacheBuilder.RequestModifier requestModifier,
                     CacheBuilder.ResponseModifier responseModifier) {
        this.requestModifier = requestModifier;
        this.responseModifier = responseModifier;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request request = requestModifier.modifyRequest(originalRequest);

        // An IOException from proceed propagates, and the response modifier runs only when a
        // response comes back.
        Response response = chain.proceed(request);
        return responseModifier.modifyResponse(response);
    }



}
