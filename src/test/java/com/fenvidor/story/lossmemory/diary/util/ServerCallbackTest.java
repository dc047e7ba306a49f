/*
 * Feeds ServerCallback a parsed login reply and a network failure directly, without a real call.
 * It checks that the server user id lands in preferences and that a failure reaches
 * FbInfoCallback.onServerLoginFailed.
 */
package com.fenvidor.story.lossmemory.diary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.api.model.LoginResponse;
import com.google.gson.Gson;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ServerCallbackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private boolean failed;
    private final UnityPlayerActivity.FbInfoCallback callback = new UnityPlayerActivity.FbInfoCallback() {
        @Override
        public void onInfoReceived() {
        }

        @Override
        public void onServerLoginFailed() {
            failed = true;
        }
    };
    /**
     * ServerCallback wraps a ProfileFetchCallback that carries the context and this callback; the
     * third argument is null here.
     */
    private final ServerCallback serverCallback = new ServerCallback(new ProfileFetchCallback(context, callback, null));

    @Test
    public void goodReplyKeepsTheServerUserId() {
        LoginResponse reply = new Gson().fromJson("{\"data\":{\"id\":4242}}", LoginResponse.class);
        // The call argument is null, and only the response is given.
        serverCallback.onResponse(null, Response.success(reply));
        // The numeric id 4242 is stored as the string "4242".
        assertEquals("4242", PreferenceUtils.getString2(context, "fb_server_user_id"));
    }

    @Test
    public void failureTellsTheCallback() {
        serverCallback.onFailure(null, new IOException("unreachable"));
        assertTrue(failed);
    }
}
