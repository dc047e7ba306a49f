// Replacement for the maker's request builder: address, headers, reply handlers and JSON body
// parameters.
package lib.core.http.request;

import common.base.net.RequestHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    private final String base;
    private String path = "";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<RequestHandler> handlers = new ArrayList<>();
    private final JSONObject params = new JSONObject();

    public RequestBuilder(String base) {
        this.base = base;
    }

    public void addHandler(RequestHandler handler) {
        handlers.add(handler);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public void addParam(String name, String value) {
        addJsonParam(name, value);
    }

    public void addJsonParam(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Response build() {
        return new Response(base + path, headers, handlers, params.toString());
    }
}
