/*
 * Routes the Facebook login result. On success, when the activity has a login button, it requests
 * the user profile and fetches friends with the returned access token. Cancellation shows the
 * login failure with the flag true, and an error prints its stack trace and then shows it with
 * false.
 */
package com.fenvidor.story.lossmemory.diary;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.fenvidor.story.lossmemory.diary.util.FacebookLoginHelper;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  final UnityPlayerActivity activity;

  FacebookLoginCallback(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // com.facebook.FacebookCallback
  public void onSuccess(LoginResult loginResult) {
    // A success with no login button falls through to the same failure display that an error uses.
    if (this.activity.loginButton != null) {
      FacebookLoginHelper.requestUserProfile(this.activity, loginResult.getAccessToken(), this.activity.loginButton, this.activity.gotFbInfoCallback);
      FacebookLoginHelper.fetchFriends(this.activity, loginResult.getAccessToken());
      return;
    }
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, false);
  }

  @Override // com.facebook.FacebookCallback
  public void onCancel() {
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, true);
  }

  @Override // com.facebook.FacebookCallback
  public void onError(FacebookException error) {
    error.printStackTrace();
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, false);
  }
}
