/*
 * Drives the Facebook login from the game's static entry point and checks what it leaves behind:
 * the profile fields in preferences, the info callback, and the toast shown when the later server
 * login fails. It also checks the toast shown when sign-in is cancelled.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.login.widget.LoginButton;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FacebookLoginTest extends HostedCase {
    private boolean infoReceived;

    @Test
    public void loginStoresTheProfileThenFailsAtTheHiddenServiceAddress() throws Exception {
        // Installed before the login so that the activity reports back to this test; only
        // onInfoReceived is recorded.
        host.activity.gotFbInfoCallback = new UnityPlayerActivity.FbInfoCallback() {
            @Override
            public void onInfoReceived() {
                infoReceived = true;
            }

            @Override
            public void onServerLoginFailed() {
            }
        };
        UnityPlayerActivity.loginFacebook();
        // The login's work waits on the background executor and the main looper, so nothing is
        // stored until settle runs it.
        host.settle();
        assertEquals(LoginButton.TEST_USER_ID, PreferenceUtils.getString2(host.activity, "fb_user_id"));
        assertEquals(LoginButton.TEST_USER_NAME, PreferenceUtils.getString2(host.activity, "fb_user_name"));
        // The picture address only has to contain the user id.
        assertTrue(PreferenceUtils.getString2(host.activity, "fb_user_profile_pic").contains(LoginButton.TEST_USER_ID));
        assertTrue(infoReceived);
        assertEquals(host.activity.getString(R.string.sign_in_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledSignInShowsTheCancelMessage() {
        new FacebookLoginCallback(host.activity).onCancel();
        assertEquals(host.activity.getString(R.string.sign_in_cancel), ShadowToast.getTextOfLatestToast());
    }
}
