/*
 * Receives the server's reply to the login request sent by ProfileFetchCallback. On success it
 * saves the returned user id under "fb_server_user_id"; otherwise it tells the Unity-side callback
 * that server login failed. It reads context and callback through its ProfileFetchCallback
 * reference.
 */
package com.fenvidor.story.lossmemory.diary.util;

import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.api.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerCallback implements Callback<LoginResponse> {

    final ProfileFetchCallback outer;

    ServerCallback(ProfileFetchCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        LoginResponse responseObject = response.body();
        // A null body, a non-2xx status or a body without data all count as failure and go through
        // onFailure with a null Throwable.
        if (responseObject == null || !response.isSuccessful() || responseObject.getData() == null) {
            onFailure(call, null);
            return;
        }
        // The id is stored in string form. Success fires no callback; only failures do.
        PreferenceUtils.putString2(this.outer.context, "fb_server_user_id", String.valueOf(responseObject.getData().getId()));
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        UnityPlayerActivity.FbInfoCallback fbInfoCallback = this.outer.callback;
        if (fbInfoCallback != null) {
            fbInfoCallback.onServerLoginFailed();
        }
    }
}
