/*
 * Calls AdManager.showAd for one ad type when run and ignores the boolean result; it is used for
 * UI-thread dispatch.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

final class ShowAdRunnable implements Runnable {
    final int adType;

    ShowAdRunnable(int adType) {
        this.adType = adType;
    }

    @Override
    public void run() {
        AdManager.showAd(adType);
    }
}
