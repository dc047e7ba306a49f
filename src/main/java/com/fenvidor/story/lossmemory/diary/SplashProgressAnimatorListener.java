/*
 * Copies each animated integer to the activity's progress bar and to its text with a percent sign.
 * Nothing is clamped here, so the text shows the value as it comes.
 */
package com.fenvidor.story.lossmemory.diary;

import android.animation.ValueAnimator;

class SplashProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final UnityPlayerActivity activity;

  SplashProgressAnimatorListener(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    activity.progressbar.setProgress(((Integer) animation.getAnimatedValue()).intValue());
    activity.progressTxt.setText(((Integer) animation.getAnimatedValue()).intValue() + "%");
  }
}
