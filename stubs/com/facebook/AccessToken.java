// Stand-in for the Facebook SDK's access token: a token text, its user id, and the current token.
package com.facebook;

public class AccessToken {
    /**
     * The current token is held only in memory, while the SDK also caches it across launches.
     */
    private static volatile AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken t) {
        current = t;
    }
}
