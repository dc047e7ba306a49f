// Stand-in for the game's server: a plain HTTP server on this machine's loopback (okhttp's
// MockWebServer, which takes the header name the app sends as it is) answering each path the app
// calls, from the data files in stubs/data. Purchase verification and gift codes always refuse.
// start() points the app's ServerConfig setting (the system property game.server.url) at it.
package gameserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

public class GameServer extends Dispatcher {
    /** Every request as it reached the server. */
    public final List<RecordedRequest> hits = Collections.synchronizedList(new ArrayList<>());
    private final MockWebServer server = new MockWebServer();

    /** Starts on a free loopback port and points game.server.url at it. */
    public static GameServer start() throws IOException {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        GameServer gameServer = new GameServer();
        gameServer.server.setDispatcher(gameServer);
        gameServer.server.start();
        System.setProperty("game.server.url", gameServer.server.url("/").toString());
        return gameServer;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    private static JSONObject data(String name) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File("stubs/data", name).toPath()), StandardCharsets.UTF_8));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().substring(1);
        String body = request.getBody().clone().readUtf8();
        hits.add(request);
        System.out.println("game server: " + request.getMethod() + " /" + path + " " + body);
        int status = 200;
        String reply;
        try {
            JSONObject params = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            switch (path) {
                case "config/game":
                    reply = data("game_config.json").toString();
                    break;
                case "config/home":
                    reply = data("home_config.json").toString();
                    break;
                case "time/now":
                    reply = new JSONObject().put("result", 1).put("time", System.currentTimeMillis() / 1000).toString();
                    break;
                case "level/get": {
                    JSONObject levels = data("levels.json");
                    String level = levels.getJSONObject("levels").optString(params.optString("id"), null);
                    reply = level == null ? new JSONObject().put("result", 0).toString()
                            : new JSONObject().put("result", 1).put("vid", levels.getString("vid")).put("data", level).toString();
                    break;
                }
                case "gift/verify":
                    reply = new JSONObject().put("result", 0).put("msg", "invalid gift code").toString();
                    break;
                case "pay/verify":
                    reply = new JSONObject().put("result", 0).put("data", new JSONObject().put("consumptionState", 1).put("paymentState", -1)).toString();
                    break;
                case "log/foobar":
                    reply = new JSONObject().put("result", 1).toString();
                    break;
                default:
                    status = 404;
                    reply = new JSONObject().put("result", 0).put("msg", "no such path").toString();
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"result\":0}";
        }
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(reply);
    }
}
