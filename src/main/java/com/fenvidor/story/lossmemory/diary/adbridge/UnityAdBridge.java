/*
 * Static surface the game calls for ads, plus callbacks that push ad events back into it. The
 * queries run synchronously on the caller's thread. Load, show and log are each wrapped in
 * SafeRunnable and posted to the UI thread of the current UnityPlayerActivity. Each callback sends
 * the ad type to a named method on the GameMaster(Clone)/AdBridge object.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;

/**
 * Unity侧调用  广告接口列表
 *
 */

public class UnityAdBridge {

    public static boolean isAdLoaded(int adType) {
        return AdManager.isLoaded(adType);
    }

    public static void loadAd(int adType) {

        UnityAdBridge.runSafelyOnUiThread(new LoadAdRunnable(adType));
    }

    public static void showAd(int adType) {
        UnityAdBridge.runSafelyOnUiThread(new ShowAdRunnable(adType));
    }

    public static void logMsg(String msg) {
        UnityAdBridge.runSafelyOnUiThread(new LogRunnable(msg));
    }

    public static boolean isLoadAdOnVideoClose(int adType) {
        return AdManager.isLoadAdOnVideoClose(adType);
    }

    public static boolean isAdLoadedWhenShow(int adType) {
        return AdManager.isAdLoadedWhenShow(adType);
    }

    public static void onAdFailure(int adType) {
        // UnitySendMessage carries only strings, so the type goes out as its decimal text; for
        // example, 1002 becomes "1002".
        UnityPlayer.UnitySendMessage("GameMaster(Clone)/AdBridge", "OnAdFailure", String.valueOf(adType));
    }

    public static void onAdLoaded(int adType) {
        UnityPlayer.UnitySendMessage("GameMaster(Clone)/AdBridge", "OnAdLoaded", String.valueOf(adType));
    }

    public static void onAdRewarded(int adType) {
        UnityPlayer.UnitySendMessage("GameMaster(Clone)/AdBridge", "OnAdRewarded", String.valueOf(adType));
    }

    public static void onAdClosed(int adType) {
        UnityPlayer.UnitySendMessage("GameMaster(Clone)/AdBridge", "OnAdClosed", String.valueOf(adType));
    }

    public static void onAdClicked(int adType) {
        UnityPlayer.UnitySendMessage("GameMaster(Clone)/AdBridge", "OnAdClicked", String.valueOf(adType));
    }

    private static void runSafelyOnUiThread(Runnable r) {
        Activity activity = UnityPlayerActivity.sPlayerActivity;
        // With no activity, the action is dropped silently, not queued.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new SafeRunnable(r));
    }
}
