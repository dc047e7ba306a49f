/*
 * Overrides the three hooks of BaseRequest: building the request, turning a response into the
 * result, and turning an error into the result. Each service in this package creates one with its
 * path and pairs, then calls execute.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.api.interceptor.HeaderInterceptor;

import common.base.net.BaseRequest;
import common.base.net.RequestFactory;
import common.base.net.RequestHandler;
import common.base.net.ServerConfig;

import lib.core.error.RequestError;
import lib.core.http.request.RequestBuilder;
import lib.core.http.request.Response;

import org.json.JSONObject;

import vendor.sdk.common.codec.Base64Utils;

/**
 * One synchronous call to the game server, built as AdLogRequest builds its own: the path on the
 * base server, the device-parameter header and the given name/value pairs. It answers the reply's
 * JSON, or null on failure.
 */
public class ServiceRequest extends BaseRequest<JSONObject> {
    private final String[] params;

    public ServiceRequest(Context context, String path, String... params) {
        super(context, path);
        // Kept as given; the pairs are read only when the request is built.
        this.params = params;
    }

    @Override
    protected Response buildRequest(String method, String baseUrl, String... apiPath) {
        // The base URL is resolved for the BASE_IF server type.
        RequestBuilder request = RequestFactory.create(mContext, baseUrl, ServerConfig.ServerType.BASE_IF);
        request.addHandler(new RequestHandler());
        // The header name is decoded from a Base64 constant on every build; the value comes from
        // HeaderInterceptor.buildHeaderParams for this context.
        request.addHeader(Base64Utils.decode("WC1Qb3dlci1CeQ==", "utf8"), HeaderInterceptor.buildHeaderParams(mContext));
        // Walks the array two entries at a time; with an odd count the last name has no value and
        // is skipped, e.g. five strings add two params.
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        return request.build();
    }

    @Override
    protected JSONObject onResponse(Response response, String baseUrl, String... apiPath) {
        // The body is taken to be a JSONObject already; nothing is parsed here.
        return (JSONObject) response.getBody();
    }

    @Override
    protected JSONObject onError(RequestError error, String baseUrl, String... apiPath) {
        // Every error becomes null after its stack trace is logged, so callers see a failure only
        // as null.
        error.printStackTrace();
        return null;
    }
}
