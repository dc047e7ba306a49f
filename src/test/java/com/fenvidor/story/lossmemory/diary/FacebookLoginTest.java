package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.login.widget.LoginButton;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private AppHost host;
    private boolean infoReceived;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void loginStoresTheProfileThenFailsAtTheHiddenServiceAddress() throws Exception {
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
        host.settle();
        assertEquals(LoginButton.TEST_USER_ID, PreferenceUtils.getString2(host.activity, "fb_user_id"));
        assertEquals(LoginButton.TEST_USER_NAME, PreferenceUtils.getString2(host.activity, "fb_user_name"));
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
