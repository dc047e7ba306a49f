// Replacement for the maker's request base: builds the request, sends it over HTTP at once and
// hands the reply to onResponse, or the failure to onError.
package common.base.net;

import android.content.Context;

import lib.core.error.RequestError;
import lib.core.http.request.Response;

import okhttp3.OkHttpClient;

public abstract class BaseRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final Context mContext;
    private final String path;

    public BaseRequest(Context context, String path) {
        this.mContext = context;
        this.path = path;
    }

    public T execute() {
        Response request = buildRequest("POST", path);
        try {
            request.send(CLIENT);
        } catch (Exception e) {
            return onError(new RequestError(e), path);
        }
        return onResponse(request, path);
    }

    protected abstract Response buildRequest(String method, String baseUrl, String... apiPath);

    protected abstract T onResponse(Response response, String baseUrl, String... apiPath);

    protected abstract T onError(RequestError error, String baseUrl, String... apiPath);
}
