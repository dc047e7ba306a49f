/*
 * Implements the activity's Facebook info callback with both handlers left empty, so receiving
 * info or a failed server login has no effect.
 */
package com.fenvidor.story.lossmemory.diary;

class EmptyActivityListener implements UnityPlayerActivity.FbInfoCallback {
  final UnityPlayerActivity activity;

  EmptyActivityListener(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInfoReceived() {

  }

  @Override
  public void onServerLoginFailed() {

  }
}
