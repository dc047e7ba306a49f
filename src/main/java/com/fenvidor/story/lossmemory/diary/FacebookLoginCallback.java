package com.fenvidor.story.lossmemory.diary;

import com.facebook.login.E;
import com.facebook.q;
import com.facebook.t;
import com.fenvidor.story.lossmemory.diary.util.FacebookLoginHelper;

class FacebookLoginCallback implements q<E>  {
  final UnityPlayerActivity activity;

  FacebookLoginCallback(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // com.facebook.q
  public void onSuccess(E loginResult) {
    if (this.activity.loginButton != null) {
      FacebookLoginHelper.requestUserProfile(this.activity, loginResult.a(), this.activity.loginButton, this.activity.gotFbInfoCallback);
      FacebookLoginHelper.fetchFriends(this.activity, loginResult.a());
      return;
    }
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, false);
  }

  @Override // com.facebook.q
  public void onCancel() {
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, true);
  }

  @Override // com.facebook.q
  public void onError(t error) {
    error.printStackTrace();
    FacebookLoginHelper.showLoginFailure(this.activity, this.activity.loginButton, false);
  }
}
