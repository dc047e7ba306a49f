// Replacement for the maker's request factory: a request builder aimed at a server type.
package common.base.net;

import android.content.Context;

import lib.core.http.request.RequestBuilder;

public class RequestFactory {
    public static RequestBuilder create(Context context, String path, ServerConfig.ServerType type) {
        return new RequestBuilder(ServerConfig.getServerUrl(type) + path);
    }
}
