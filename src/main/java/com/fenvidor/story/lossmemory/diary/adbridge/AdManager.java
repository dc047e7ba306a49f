/*
 * Gates ad loading and showing on the Unity activity being present and the network being up, then
 * hands the work to the vendor AdLoader. Types 2 and 1003 load at once, with 2 sent on as 1002.
 * Every other type is throttled to one request per 30 seconds using a request time saved in
 * preferences, and when a request is throttled but an ad is already available, the game is told it
 * loaded 3 seconds later.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

import android.app.Activity;
import android.os.Handler;

import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import vendor.sdk.ads.cache.AdCache;
import vendor.sdk.ads.loader.AdLoader;
import vendor.sdk.ads.mediation.AdMediator;
import vendor.sdk.common.util.DeviceInfo;

public class AdManager {

    private static Set<Integer> loadedAdIds = new CopyOnWriteArraySet<>();

    /**
     * 广告是否加载完成
     */
    public static boolean isLoaded(int adType) {
        if (getActivity() == null) {
            return false;
        }

        //无网络
        if (!DeviceInfo.isNetworkAvailable(getActivity())) {
            return false;
        }

        // Every type other than 2 and 1003 is checked under 1001: 2 checks 1002, 1003 checks 1003,
        // and 5 checks 1001.
        int realAdType = (adType == 2 || adType == 1003) ? mapAdType(adType) : 1001;
        //先查广告缓存
        if (AdCache.get(realAdType) != null) {
            return true;
        }

        //再查另一广告源
        return AdMediator.getInstance().getAd(realAdType) != null;
    }

    /**
     * 获取广告加载时间
     */
    private static long getLastAdLoadTime() {
        return PreferenceUtils.getLong2(getActivity(), "last_ad_load_time");
    }

    /**
     * 广告是否达到请求间隔时间
     */
    private static boolean isLoadIntervalElapsed() {
        long interval = System.currentTimeMillis() - getLastAdLoadTime();
        // The test is strictly greater, so exactly 30 s is still throttled: saved at 10000 ms and
        // now 40000 gives 30000, which returns false.
        return interval > 30000;
    }

    private static int mapAdType(int adType) {
        return adType == 2 ? 1002 : adType;
    }

    //加载广告
    public static void requestAd(int adType) {
        if (getActivity() == null) {
            return;
        }

        //无网络
        if (!DeviceInfo.isNetworkAvailable(getActivity())) {
            return;
        }

        // These two types bypass the throttle and never update the saved request time.
        if (adType == 2 || adType == 1003) {
            AdLoader adLoader = new AdLoader(getActivity(), mapAdType(adType));
            adLoader.load();
            return;
        }

        loadAdWithDelay(adType);
    }

    public static boolean showAd(int adType) {
        if (getActivity() == null) {
            return false;
        }

        //无网络
        if (!DeviceInfo.isNetworkAvailable(getActivity())) {
            return false;
        }

        // Unlike isLoaded, types other than 2 keep their own value here instead of becoming 1001.
        int mappedAdType = mapAdType(adType);
        AdLoader adLoader = new AdLoader(getActivity(), mappedAdType);
        return adLoader.show(mappedAdType);
    }

    /**
     * 加载广告并记录请求时间
     */
    private static void loadAdWithDelay(int adType) {
        boolean adjustRequestAdTime = isLoadIntervalElapsed();
        if (!adjustRequestAdTime) {
            //未超过请求间隔时间，若已经缓存了广告，则延时3秒通知unity可以展示广告
            if (isLoaded(adType)) {
                // new Handler() binds to the calling thread's Looper; when reached through
                // UnityAdBridge.loadAd, this is the UI thread.
                new Handler().postDelayed(new OnAdLoadedRunnable(adType), 3000);
            }
            return;
        }

        // One saved time is shared by all throttled types, so loading one type holds back loads of
        // any other for the next 30 s.
        AdLoader adLoader = new AdLoader(getActivity(), adType);
        adLoader.load();
        //保存本次请求广告的时间
        saveLastAdLoadTime();
    }

    public static boolean isAdLoadedWhenShow(int adType) {
        return isLoaded(adType);
    }

    /**
     * Every public method reads the activity through here and returns early when it is null.
     */
    private static Activity getActivity() {
        return UnityPlayerActivity.sPlayerActivity;
    }

    private static void saveLastAdLoadTime() {
        PreferenceUtils.putLong2(getActivity(), "last_ad_load_time", System.currentTimeMillis());
    }

    public static boolean isLoadAdOnVideoClose(int adType) {
        return true;
    }
}
