/*
 * Applies each value from SplashAnimationRunnable's animator to the splash progress bar and
 * percentage text, clamped to 100. On reaching 140 it stops the sound, hides the splash view and
 * drops the activity's reference to it.
 */
package com.fenvidor.story.lossmemory.diary;

import android.animation.ValueAnimator;
import android.view.View;

class SplashAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener  {
  final SplashAnimationRunnable splashTask;

  SplashAnimationUpdateListener(SplashAnimationRunnable splashTask) {
    this.splashTask = splashTask;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    int intValue = ((Integer) animation.getAnimatedValue()).intValue();
    // For example, 120 shows 100% and 60 shows 60%.
    int lastCount = (intValue > 100) ? 100 : intValue;
    this.splashTask.activity.progressbar.setProgress(lastCount);
    this.splashTask.activity.progressTxt.setText(lastCount + "%");
    if (intValue >= 140 && this.splashTask.activity.spView != null) {
      this.splashTask.activity.stopSound();
      this.splashTask.activity.spView.setVisibility(View.GONE);
      // Nulling spView makes the hide branch run once, even if another update reaches 140.
      this.splashTask.activity.spView = null;
      i.a.a.i_2.a("onHideSplash 完成");
    }
  }
}
