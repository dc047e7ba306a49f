/*
 * Triggers a virtual-key haptic pulse on the shared activity's hidden view, with flags that bypass
 * both the view's and the system's haptic settings.
 */
package com.fenvidor.story.lossmemory.diary;

import android.view.HapticFeedbackConstants;

final class HapticFeedbackRunnable implements Runnable {
    HapticFeedbackRunnable() {
    }

    public void run() {
        // A missing activity or view skips the pulse, and any exception is swallowed.
        try {
            if (UnityPlayerActivity.sPlayerActivity != null && UnityPlayerActivity.sPlayerActivity.hiddenView != null) {
                UnityPlayerActivity.sPlayerActivity.hiddenView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            }
        } catch (Exception e) {
        }
    }
}
