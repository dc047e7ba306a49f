/*
 * Starts an 800 ms animation that counts from the activity's firstPoint to 140. Its updates drive
 * the splash progress display and the final hide.
 */
package com.fenvidor.story.lossmemory.diary;

import android.animation.ValueAnimator;

class SplashAnimationRunnable implements Runnable {
  final UnityPlayerActivity activity;

  SplashAnimationRunnable(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The end value lies above 100, so the bar stays at 100% for the last stretch before the
    // splash hides.
    ValueAnimator countAnimator = ValueAnimator.ofInt(this.activity.firstPoint, 140).setDuration(800);
    countAnimator.addUpdateListener(new SplashAnimationUpdateListener(this));
    countAnimator.start();
  }
}
