/*
 * Wraps the given activity's playSound call in a Runnable, so it can be handed to anything that
 * runs one.
 */
package com.fenvidor.story.lossmemory.diary;

class PlaySoundRunnable implements Runnable {
  final UnityPlayerActivity activity;

  PlaySoundRunnable(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.playSound();
  }
}
