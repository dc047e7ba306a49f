/*
 * Drives the Facebook side of sign-in. requestUserProfile sends an asynchronous Graph "me" request
 * whose result is handled by ProfileFetchCallback. fetchFriends fires two friend-list requests
 * whose callbacks have empty bodies. showLoginFailure logs the user out and shows a toast. A null
 * token skips the request and goes straight to the failure path.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.fenvidor.story.lossmemory.diary.R;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;

public class FacebookLoginHelper {
    public static void requestUserProfile(Context context, AccessToken token, LoginButton loginButton, UnityPlayerActivity.FbInfoCallback callback) {
        if (token != null) {
            // ProfileFetchCallback gets the loginButton so it can call showLoginFailure itself
            // when the profile response cannot be used.
            GraphRequest request = GraphRequest.newMeRequest(token, new ProfileFetchCallback(context, callback, loginButton));
            Bundle parameters = new Bundle();
            // ProfileFetchCallback reads id, name, first_name and last_name; it builds the picture
            // URI from the id instead of reading "picture".
            parameters.putString("fields", "id,first_name,last_name,name,picture");
            request.setParameters(parameters);
            request.executeAsync();
            return;
        }
        showLoginFailure(context, loginButton, false);
    }

    public static void fetchFriends(Context context, AccessToken token) {
        // Both requests take the SDK's current access token and complete into callbacks with empty
        // bodies.
        GraphRequest urlRequestFriend = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/friends", null, HttpMethod.GET, new NoOpCompletedCallback());
        urlRequestFriend.executeAsync();
        GraphRequest request2 = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new NoOpFriendsCallback());
        Bundle parameters2 = new Bundle();
        // Asks for up to 5000 friends in a single page.
        parameters2.putString("limit", "5000");
        parameters2.putString("fields", "id,name,picture");
        request2.setParameters(parameters2);
        request2.executeAsync();
    }

    public static void showLoginFailure(Context context, LoginButton loginButton, boolean cancel) {
        // Copies the button's audience and login behavior onto the shared LoginManager before
        // logging out. With a null button the logout is skipped and only the toast is shown.
        if (loginButton != null) {
            LoginManager instance = LoginManager.getInstance();
            instance.setDefaultAudience(loginButton.getDefaultAudience());
            instance.setLoginBehavior(loginButton.getLoginBehavior());
            instance.logOut();
        }
        if (context != null) {
            // true picks sign_in_cancel; false, which every caller shown passes, picks
            // sign_in_failure.
            if(cancel){
                Toast.makeText(context, context.getString(R.string.sign_in_cancel), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.sign_in_failure), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
