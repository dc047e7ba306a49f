// Stand-in for the Facebook SDK's login behaviour choice.
package com.facebook.login;

public enum LoginBehavior {
    /**
     * Only two of the SDK's login behaviours are offered here.
     */
    NATIVE_WITH_FALLBACK, WEB_ONLY
}
