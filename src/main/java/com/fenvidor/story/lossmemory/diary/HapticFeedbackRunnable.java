package com.fenvidor.story.lossmemory.diary;

final class HapticFeedbackRunnable implements Runnable {
    HapticFeedbackRunnable() {
    }

    public void run() {
        try {
            if (UnityPlayerActivity.sPlayerActivity != null && UnityPlayerActivity.sPlayerActivity.hiddenView != null) {
                UnityPlayerActivity.sPlayerActivity.hiddenView.performHapticFeedback(1, 3);
            }
        } catch (Exception e) {
        }
    }
}
