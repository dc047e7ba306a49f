/*
 * When run, reports a loaded ad of the given type to the game through UnityAdBridge.onAdLoaded;
 * AdManager posts it with a delay.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

final class OnAdLoadedRunnable implements Runnable {
    final int adType;

    OnAdLoadedRunnable(int adType) {
        this.adType = adType;
    }

    @Override
    public void run() {
        UnityAdBridge.onAdLoaded(this.adType);
    }
}
