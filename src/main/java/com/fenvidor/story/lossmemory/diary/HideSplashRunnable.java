/*
 * Calls the activity's splash-hiding routine as a runnable and swallows any exception it throws.
 */
package com.fenvidor.story.lossmemory.diary;

class HideSplashRunnable implements Runnable {
  final UnityPlayerActivity activity;

  HideSplashRunnable(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override 
  public void run() {
    try {
      this.activity.onHideSplash();
    } catch (Exception e) {
    }
  }
}
