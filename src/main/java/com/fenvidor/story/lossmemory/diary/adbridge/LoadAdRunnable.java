/*
 * Carries one ad type to AdManager.requestAd, so UnityAdBridge.loadAd can run it on the UI thread.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

final class LoadAdRunnable implements Runnable {
    final int adType;

    LoadAdRunnable(int adType) {
        this.adType = adType;
    }

    @Override
    public void run() {
        AdManager.requestAd(adType);
    }
}
