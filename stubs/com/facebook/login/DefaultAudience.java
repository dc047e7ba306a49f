// Stand-in for the Facebook SDK's default audience for posts.
package com.facebook.login;

public enum DefaultAudience {
    /**
     * There is no NONE value here, unlike the SDK's enum.
     */
    FRIENDS, ONLY_ME, EVERYONE
}
