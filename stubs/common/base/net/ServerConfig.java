// Replacement for the maker's server table: the game server's address for each server type.
package common.base.net;

public class ServerConfig {
    public enum ServerType { BASE_IF }

    /**
     * The address comes from the system property game.server.url; by default this machine's
     * loopback.
     */
    public static String getServerUrl(ServerType type) {
        String url = System.getProperty("game.server.url", "http://127.0.0.1:8765/");
        return url.endsWith("/") ? url : url + "/";
    }
}
