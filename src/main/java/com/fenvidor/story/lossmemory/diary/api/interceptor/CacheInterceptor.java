package com.fenvidor.story.lossmemory.diary.api.interceptor;

import f.E;
import f.L;
import f.P;

import java.io.IOException;

/**
 * Interceptor用于修改缓存策略
 */
final class CacheInterceptor implements E {

    final CacheBuilder.RequestModifier requestModifier;
    final CacheBuilder.ResponseModifier responseModifier;

    CacheInterceptor(CacheBuilder.RequestModifier requestModifier,
                     CacheBuilder.ResponseModifier responseModifier) {
        this.requestModifier = requestModifier;
        this.responseModifier = responseModifier;
    }

    @Override
    public P a(E.a_2 chain) throws IOException {
        L originalRequest = chain.b();
        // The request is changed before it proceeds and the response after it returns; swapping
        // this order would lose the request change.
        L request = requestModifier.modifyRequest(originalRequest);

        P response = chain.a(request);
        return responseModifier.modifyResponse(response);
    }



}
