// Stand-in for the Facebook SDK's login button: a click signs in a local test account.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    private static final String TAG = "LoginButton";

    public static final String TEST_USER_ID = "10000001";
    public static final String TEST_USER_NAME = "Test User";
    public static final String TEST_USER_FIRST_NAME = "Test";
    public static final String TEST_USER_LAST_NAME = "User";

    private List<String> readPermissions = new ArrayList<>();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setDefaultText();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultText();
    }

    private void setDefaultText() {
        if (getText() == null || getText().length() == 0) {
            setText("Log in");
        }
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions != null ? new ArrayList<>(permissions) : new ArrayList<String>();
    }

    public DefaultAudience getDefaultAudience() {
        return DefaultAudience.FRIENDS;
    }

    public LoginBehavior getLoginBehavior() {
        return LoginBehavior.NATIVE_WITH_FALLBACK;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        // The manager is ignored, and the callback fires straight from performClick. In the SDK,
        // the result comes back through onActivityResult instead.
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback == null) {
            return true;
        }
        // Every click signs in again with a fresh random token and never asks for the read
        // permissions. The SDK button opens the login flow, or logs out when a token is current.
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), TEST_USER_ID);
        AccessToken.setCurrentAccessToken(token);
        String line = "sign-in " + TEST_USER_ID + " (" + TEST_USER_NAME + ")";
        Log.i(TAG, line);
        System.out.println(line);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
