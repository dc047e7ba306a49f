/*
 * Wraps an OkHttp client builder and, on build, installs one CacheInterceptor that rewrites
 * requests and responses for caching. A fixed max-age replaces the server's cache headers on
 * network responses with a max-age in seconds. A condition forces requests to be answered from
 * cache whenever it reports disabled. With neither set, the builder comes back untouched, and each
 * build call adds the interceptor again.
 */
package com.fenvidor.story.lossmemory.diary.api.interceptor;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

public class CacheBuilder {


    /**
     * The provider is read on every response, so its value may change over time.
     */
    public interface MaxAgeProvider {

        /**
         * Maximum age for cache entries in seconds.
         */
        long getMaxAge();
    }

    /**
     * Polled on every request through the interceptor, so its answer can change at runtime.
     */
    public interface CacheCondition {

        /**
         * 返回 false 时请求会附加固定的 CacheControl
         */
        boolean isEnabled();
    }

    private CacheCondition condition;
    private OkHttpClient.Builder clientBuilder;
    private MaxAgeProvider maxAgeProvider;
    private TimeUnit maxAgeUnit;
    /**
     * This value only counts when maxAgeUnit is non-null; build treats the unit as the sign that
     * setMaxAge was called.
     */
    private long maxAgeValue;

    private CacheBuilder(OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    /**
     *  获得实例
     */
    public static CacheBuilder of(OkHttpClient.Builder clientBuilder) {
        return new CacheBuilder(clientBuilder);
    }

    public CacheBuilder setMaxAge(long maxAge, TimeUnit unit) {
        // Drops any provider an earlier build created, so the next build derives it again from the
        // new value.
        this.maxAgeProvider = null;
        this.maxAgeValue = maxAge;
        this.maxAgeUnit = unit;
        return this;
    }

    public CacheBuilder setCondition(CacheCondition condition) {
        this.condition = condition;
        return this;
    }



    public OkHttpClient.Builder build() {
        if (condition == null && maxAgeUnit == null && maxAgeProvider == null) {
            return clientBuilder;
        }



        if (maxAgeUnit != null) {
            // For example, setMaxAge(2, TimeUnit.MINUTES) yields a provider returning 120.
            maxAgeProvider = new MaxAgeSeconds(maxAgeValue, maxAgeUnit);
        }

        ResponseModifier responseModifier = maxAgeProvider != null ? new CacheHeaderResponseModifier(
                maxAgeProvider) : new ResponseModifier();

        RequestModifier requestModifier = condition != null ? new HeaderRequestModifier(
                condition) : new RequestModifier();
        Interceptor interceptor = createInterceptor(requestModifier, responseModifier);

        // The same interceptor instance goes to addNetworkInterceptor() always, and to
        // addInterceptor() as well only when a condition is set.
        clientBuilder.addNetworkInterceptor(interceptor);

        if (condition != null) {
            // OkHttp's cache decides before network interceptors run, so only this
            // application-level copy can make FORCE_CACHE take effect.
            clientBuilder.addInterceptor(interceptor);
        }

        return clientBuilder;
    }


    /**
     * 创建 Interceptor
     */
    private static Interceptor createInterceptor(final RequestModifier requestModifier,
                                           final ResponseModifier responseModifier) {
        return new CacheInterceptor(requestModifier, responseModifier);
    }

    /**
     * The base modifiers return their input unchanged and act as no-op defaults; their private
     * constructors keep instances within this class.
     */
    static class RequestModifier {

        private RequestModifier() {
        }

        public Request modifyRequest(Request request) {
            return request;
        }
    }

    static class ResponseModifier {

        private ResponseModifier() {
        }

        public Response modifyResponse(Response response) {
            return response;
        }
    }

    private static class HeaderRequestModifier extends RequestModifier {

        private CacheCondition condition;

        private HeaderRequestModifier(CacheCondition condition) {
            this.condition = condition;
        }

        @Override
        public Request modifyRequest(Request request) {
            Request.Builder builder = request.newBuilder();
            // FORCE_CACHE makes OkHttp answer only from cache, with a 504 response when nothing is
            // cached. When the condition is enabled, the request is rebuilt unchanged.
            if (!condition.isEnabled()) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            return builder.build();
        }


    }

    private static class CacheHeaderResponseModifier extends ResponseModifier {
        private MaxAgeProvider maxAgeProvider;

        private CacheHeaderResponseModifier(MaxAgeProvider maxAgeProvider) {
            this.maxAgeProvider = maxAgeProvider;
        }

        @Override
        public Response modifyResponse(Response response) {

            Response.Builder builder = response.newBuilder();
            builder.removeHeader("Pragma");
            builder.removeHeader("Cache-Control");
            builder.header("Cache-Control", "max-age=" + maxAgeProvider.getMaxAge());
            return builder.build();
        }

    }

    private static class MaxAgeSeconds implements MaxAgeProvider {
        private long duration;
        private TimeUnit unit;

        private MaxAgeSeconds(long duration, TimeUnit unit) {
            this.unit = unit;
            this.duration = duration;
        }

        @Override
        public long getMaxAge() {
            // toSeconds truncates: 1500 ms becomes 1, and anything under a second becomes 0.
            return unit.toSeconds(duration);
        }
    }
}
