/*
 * Handles the Graph "me" response for Facebook sign-in. It stores the user's id, name and a
 * 100x100 profile picture URI in preferences, notifies the Unity-side callback, and then posts a
 * login request to the app's server, whose reply goes to ServerCallback. A null response object, a
 * missing id or name, or any exception before that request ends in
 * FacebookLoginHelper.showLoginFailure. ServerCallback later reads this object's context and
 * callback fields.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.ImageRequest;
import com.facebook.login.widget.LoginButton;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.api.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

final class ProfileFetchCallback implements GraphRequest.GraphJSONObjectCallback {
    final Context context;
    final UnityPlayerActivity.FbInfoCallback callback;
    final LoginButton loginButton;

    ProfileFetchCallback(Context context, UnityPlayerActivity.FbInfoCallback callback, LoginButton loginButton) {
        this.context = context;
        this.callback = callback;
        this.loginButton = loginButton;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            // getString throws when "id" is absent, and object is null on a Graph error. Both
            // cases land in the catch below and then the failure path.
            String uid = object.getString("id");
            if (!TextUtils.isEmpty(uid)) {
                String userName = object.getString("name");
                String profilePicUrl = ImageRequest.getProfilePictureUri(uid, 100, 100).toString();
                PreferenceUtils.putString2(this.context, "fb_user_id", uid);
                PreferenceUtils.putString2(this.context, "fb_user_name", userName);
                PreferenceUtils.putString2(this.context, "fb_user_profile_pic", profilePicUrl);
                // got_fb_info records that the profile values above are stored.
                PreferenceUtils.putBoolean2(this.context, "got_fb_info", true);
                JSONObject json = new JSONObject();
                UnityPlayerActivity.FbInfoCallback fbInfoCallback = this.callback;
                if (fbInfoCallback != null) {
                    // The callback fires before the server login is sent, so it signals only the
                    // stored profile, not a server account.
                    fbInfoCallback.onInfoReceived();
                }
                try {
                    json.put("uniqId", uid);
                    // If adding a field fails, for example because first_name is missing, the
                    // error is printed and the partly filled JSON is still sent.
                    json.put("authType", 1);
                    json.put("firstName", object.getString("first_name"));
                    json.put("lastName", object.getString("last_name"));
                    json.put("profileUrl", profilePicUrl);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                // The JSON is sent with a text/plain media type. ServerCallback handles the reply,
                // not this class.
                ApiClient.getApi().login(RequestBody.create(MediaType.parse("text/plain"), json.toString())).enqueue(new ServerCallback(this));
                // Returning here skips showLoginFailure, which otherwise runs after an empty id or
                // any exception.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FacebookLoginHelper.showLoginFailure(this.context, this.loginButton, false);
    }
}
