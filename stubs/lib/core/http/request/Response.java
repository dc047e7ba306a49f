// Replacement for the maker's request exchange: one POST of a JSON body, whose reply text the
// handlers turn into the body.
package lib.core.http.request;

import common.base.net.RequestHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Response {
    private final String url;
    private final Map<String, String> headers;
    private final List<RequestHandler> handlers;
    private final String json;
    private Object body;

    Response(String url, Map<String, String> headers, List<RequestHandler> handlers, String json) {
        this.url = url;
        this.headers = headers;
        this.handlers = handlers;
        this.json = json;
    }

    public void send(OkHttpClient client) throws Exception {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        try (okhttp3.Response reply = client.newCall(request.build()).execute()) {
            if (!reply.isSuccessful()) {
                throw new IOException("HTTP " + reply.code() + " from " + url);
            }
            String text = reply.body().string();
            body = text;
            for (RequestHandler handler : handlers) {
                body = handler.handle(text);
            }
        }
    }

    public Object getBody() {
        return body;
    }
}
