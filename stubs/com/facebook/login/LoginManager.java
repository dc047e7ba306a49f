// Stand-in for the Facebook SDK's login manager: keeps audience and behaviour, and logs out.
package com.facebook.login;

import android.util.Log;

import com.facebook.AccessToken;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static LoginManager instance;

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setDefaultAudience(DefaultAudience audience) {
        this.defaultAudience = audience;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        this.loginBehavior = behavior;
    }

    /** Logs out. */
    public void logOut() {
        // Only the access token is cleared. The SDK's logOut also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
        Log.i(TAG, "logout");
        System.out.println("LoginManager: logout");
    }
}
