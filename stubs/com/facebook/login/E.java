// Stand-in for the Facebook SDK's login result: holds the new access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class E {
    private final AccessToken token;

    public E(AccessToken token) {
        this.token = token;
    }

    public AccessToken a() {
        return token;
    }
}
