/*
 * Decides when to show a re-engagement notification and of which category, and tracks whether the
 * app was opened from one. Init loads the cached level, chest state and show chance from
 * preferences into static fields, and the record methods write them back; before Init the fields
 * hold Java defaults, including a chance of 0. shouldShowNotification gates on time since last
 * play, getNtfType draws a category by weight from NotificationUtil's daily weights, and
 * showNtfOfType posts it and zeroes that category's weight. Ignored notifications shrink the
 * stored chance; a first action after opening from one restores it.
 */
package com.fenvidor.story.lossmemory.diary.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvidor.story.lossmemory.diary.MyApplication;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;
import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;

import java.util.Random;

public class UserNotificationManager {

    /**
     * Set by launchFromNotification and cleared only by Init.
     */
    private static boolean sIsFromNotification;

    /**
     * Kept between 0.1 and 1.0 by reduceProbability and recordFirstOperationFromNtf, and persisted
     * as notif_probability.
     */
    private static float sNextNotificationChance;
    private static boolean sCalculatedProbability;

    private static int mCurLevel;
    /**
     * Chest kind 1 is a link chest and 2 a star chest; state 1 means the chest is open.
     */
    private static int sChestType;
    private static int sChestState;
    private static int mNotifyType;

    private static boolean mShouldOpenWordPage;
    private static boolean sShouldLaunchLuckySpin;

    public static final int NTF_CATEGORY_WAKEUP = 1;
    public static final int NTF_CATEGORY_LINK_CHEST_OPEN = 2;       //链接宝箱开启提醒
    public static final int NTF_CATEGORY_LINK_CHEST_WILL_END = 3;   //链接宝箱即将结束提醒
    public static final int NTF_CATEGORY_STAR_CHEST_OPEN = 4;
    public static final int NTF_CATEGORY_STAR_CHEST_WILL_END = 5;
    public static final int NTF_CATEGORY_MISSION_START = 6;         //开始任务
    public static final int NTF_CATEGORY_MISSION_PROGRESS = 7;
    public static final int NTF_CATEGORY_MISSION_FINISH = 8;        //完成任务时
    public static final int NTF_CATEGORY_DAILY_CHALLENGE = 9;        //每日挑战

    public static void Init() {
        // Requires MyApplication.instance to be set; it is dereferenced without a null check.
        SharedPreferences pref = MyApplication.instance.getPreferences();
        sIsFromNotification = false;
        sCalculatedProbability = false;
        sNextNotificationChance = pref.getFloat("notif_probability", 1.0f);
        mCurLevel = pref.getInt("notif_cur_level", 0);
        sChestType = pref.getInt("notif_cur_chest_type", 0);
        sChestState = pref.getInt("notif_cur_chest_stat", 0);
    }

    /**
     * Reports an open chest only for kind 1 or 2 with state 1. Every other case draws a will-end
     * reminder, link with chance 0.35 and star otherwise, whatever chest was recorded. Example:
     * kind 2, state 0 and a draw of 0.2 gives LINK_CHEST_WILL_END.
     */
    private static int getChestType() {
        if (sChestType == 0) {
            float rand = new Random().nextFloat();
            return rand < 0.35f ? NTF_CATEGORY_LINK_CHEST_WILL_END : NTF_CATEGORY_STAR_CHEST_WILL_END;
        } else if (sChestType == 1) {
            // link chest
            if (sChestState == 1) {
                return NTF_CATEGORY_LINK_CHEST_OPEN;
            } else {
                float rand = new Random().nextFloat();
                return rand < 0.35f ? NTF_CATEGORY_LINK_CHEST_WILL_END : NTF_CATEGORY_STAR_CHEST_WILL_END;
            }
        } else if (sChestType == 2) {
            // star chest
            if (sChestState == 1) {
                return NTF_CATEGORY_STAR_CHEST_OPEN;
            } else {
                float rand = new Random().nextFloat();
                return rand < 0.35f ? NTF_CATEGORY_LINK_CHEST_WILL_END : NTF_CATEGORY_STAR_CHEST_WILL_END;
            }
        }

        float rand = new Random().nextFloat();
        return rand < 0.35f ? NTF_CATEGORY_LINK_CHEST_WILL_END : NTF_CATEGORY_STAR_CHEST_WILL_END;
    }

    public static int getCurrentLevel() {
        return mCurLevel;
    }

    /**
     * Order matters because the mission checks overlap: 0 of 0 is finished, 0 of 5 started, 3 of 5
     * in progress, and 6 of 5 matches none and returns -1.
     */
    private static int getMissionNtType() {
        if (NotificationUtil.getMaxPassedLevel() < NotificationUtil.TARGET_LEVEL) {
            return -1;
        }

        if (NotificationUtil.isMissionFinished()) {
            return NTF_CATEGORY_MISSION_FINISH;
        }

        if (NotificationUtil.isMissionStarted()) {
            return NTF_CATEGORY_MISSION_START;
        }

        if (NotificationUtil.isMissionProgress()) {
            return NTF_CATEGORY_MISSION_PROGRESS;
        }

        return -1;
    }

    public static int getNtfType() {
        long lastShowTime = NotificationUtil.getLastNotificationShowTime();

        // If the last show was on an earlier day, all four default weights are restored before the
        // draw.
        if (!AnalyticsHelper.isSameDay(System.currentTimeMillis(), lastShowTime)) {
            // 新的一天到了，重置通知概率
            NotificationUtil.resetNotificationShowProbability();
        }

        // Only chest and wakeup compete below the mission level. Example with fresh weights 20 and
        // 10: index 0 to 19 picks a chest kind, and 20 to 29 gives wakeup.
        if (NotificationUtil.getMaxPassedLevel() < NotificationUtil.TARGET_LEVEL) {
            int chestProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_CHEST_PROBABILITY, NotificationUtil.NT_CHEST_PROBABILITY);
            int wakeupProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_WAKEUP_PROBABILITY, NotificationUtil.NT_WAKEUP_PROBABILITY);
            int probability = wakeupProb + chestProb;
            // Once both weights have been zeroed on the same day, nothing is drawn and wakeup is
            // returned, as in the branch below when only the mission weight is left.
            int index = probability > 0 ? new Random().nextInt(probability) : 0;
            if (chestProb > 0 && index < chestProb) {
                return getChestType();
            }

            return NTF_CATEGORY_WAKEUP;
        }

        int missionProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_MISSION_PROBABILITY, NotificationUtil.NT_MISSION_PROBABILITY);
        int dailyChallengeProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_DAILY_CHALLENGE_PROBABILITY, NotificationUtil.NT_DAILY_CHALLENGE_PROBABILITY);
        int chestProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_CHEST_PROBABILITY, NotificationUtil.NT_CHEST_PROBABILITY);
        int wakeupProb = PreferenceUtils.getInt2(MyApplication.instance, NotificationUtil.PREF_KEY_NT_WAKEUP_PROBABILITY, NotificationUtil.NT_WAKEUP_PROBABILITY);

        // Example with fresh weights mission 40, daily 30, chest 20, wakeup 10: the total is 100;
        // index below 70 gives daily challenge, 70 to 89 a chest kind, and 90 to 99 wakeup.
        int probability = chestProb + wakeupProb + missionProb + dailyChallengeProb;
        int index = new Random().nextInt(probability);

        // Once daily challenge has been shown that day, its weight is 0 and the mission band falls
        // to the chest test: with 40, 0, 20, 10 the total is 70, index below 60 picks a chest kind
        // and 60 to 69 gives wakeup.
        if (dailyChallengeProb > 0 && index < missionProb + dailyChallengeProb) {
            return NTF_CATEGORY_DAILY_CHALLENGE;
        }

        if (chestProb > 0 && index < probability - wakeupProb) {
            return getChestType();
        }

        return NTF_CATEGORY_WAKEUP;
    }

    public static void ignoreNotification() {
        reduceProbability();
    }

    public static boolean isFromNotification() {
        return sIsFromNotification;
    }

    public static boolean isNotificationOn() {
        return MyApplication.instance.getPreferences().getBoolean("OPEN_NTF", true);
    }

    public static void launchFromNotification(int ntType) {
        sIsFromNotification = true;
        mNotifyType = ntType;
    }

    public static void recordCurrentStatus(int curLevel, int chestType, int chestStatus) {
        // Persisted first so that Init can restore level and chest state in a later process.
        MyApplication.instance.getPreferences().edit().putInt("notif_cur_level", curLevel).putInt("notif_cur_chest_type", chestType).putInt("notif_cur_chest_stat", chestStatus).apply();

        mCurLevel = curLevel;
        sChestType = chestType;
        sChestState = chestStatus;
    }

    public static void recordFirstOperationFromNtf() {
        if (sIsFromNotification) {
            sNextNotificationChance = 1.0f;
            MyApplication.instance.getPreferences().edit().putFloat("notif_probability", sNextNotificationChance).apply();
        }
    }

    public static void recordMaxPassedLevel(int level) {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return;
        }
        PreferenceUtils.putInt2(app, NotificationUtil.PREF_KEY_MAX_PASSED_LEVEL, level);
    }

    public static void recordMissionFuncEnable(int enable) {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return;
        }
        PreferenceUtils.putBoolean2(app, NotificationUtil.PREF_KEY_MISSION_ENABLE, enable == 1);
    }

    public static void recordMissionProgress(int missionId, int progress, int goal) {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return;
        }
        PreferenceUtils.putInt2(app, NotificationUtil.PREF_KEY_MISSION_ID, missionId);
        PreferenceUtils.putInt2(MyApplication.instance, NotificationUtil.PREF_KEY_MISSION_PROGRESS, progress);
        PreferenceUtils.putInt2(MyApplication.instance, NotificationUtil.PREF_KEY_MISSION_GOALS, goal);
    }

    public static void reduceProbability() {
        // Each ignore scales the chance by 0.7 with a floor of 0.1: 1.0, 0.7, 0.49, 0.343, 0.24,
        // 0.168, 0.118, then 0.082 clamps to 0.1.
        sNextNotificationChance *= 0.7f;
        if (sNextNotificationChance < 0.1f) {
            sNextNotificationChance = 0.1f;
        }

        MyApplication.instance.getPreferences().edit().putFloat("notif_probability", sNextNotificationChance).apply();
    }

    public static void setIsNotificationOn(int isOpen) {
        MyApplication.instance.getPreferences().edit().putBoolean("OPEN_NTF", isOpen == 1).apply();
    }

    public static boolean shouldOpenWordPage() {
        // One-shot read: the flag is cleared, so a true reaches only the first caller.
        boolean should = mShouldOpenWordPage;
        mShouldOpenWordPage = false;
        return should;
    }

    public static boolean shouldShowNotification(Context context, int limitLevel, int shortTimeInterval, int longTimeInterval) {
        SharedPreferences pref = MyApplication.instance.getPreferences();

        // Check last play time
        long lastPlayTime = pref.getLong("last_play_time", 0);
        // Twelve-hour fallback, used unless all three arguments are positive; all intervals are in
        // hours.
        long timeInterval = 12L;

        if (limitLevel > 0 && shortTimeInterval > 0 && longTimeInterval > 0) {
            // Example: limitLevel 10, short 4 and long 24 at level 5 wait 4 hours (14,400,000 ms);
            // at level 10 or above they wait 24.
            timeInterval = (mCurLevel < limitLevel) ? shortTimeInterval : longTimeInterval;
        }
        timeInterval *= 3600000L;

        // Requires the Unity activity not to be running; with no last_play_time stored, the
        // elapsed time counts from 0.
        if (!UnityPlayerActivity.mIsRunning && (System.currentTimeMillis() - lastPlayTime) > timeInterval) {
            return true;
        }

        return false;
    }

    public static void showNtfOfType(int ntType) {
        String ntTitle = null;
        String ntContent = null;
        String ntProbColumn = null;

        int randIndex;
        // The chest categories share the chest weight and pick texts by the recorded chest kind;
        // any other category, the mission ones included, gets the wakeup texts and weight.
        switch (ntType) {
            case NTF_CATEGORY_LINK_CHEST_OPEN:
            case NTF_CATEGORY_STAR_CHEST_OPEN: {
                ntTitle = NotificationTextProvider.getChestOpenTitle(MyApplication.instance, sChestType);
                ntContent = NotificationTextProvider.getChestOpenContent(MyApplication.instance, sChestType);
                ntProbColumn = NotificationUtil.PREF_KEY_NT_CHEST_PROBABILITY;
                break;
            }
            case NTF_CATEGORY_LINK_CHEST_WILL_END:
            case NTF_CATEGORY_STAR_CHEST_WILL_END: {
                ntTitle = NotificationTextProvider.getChestEndTitle(MyApplication.instance, sChestType);
                ntContent = NotificationTextProvider.getChestEndContent(MyApplication.instance, sChestType);
                ntProbColumn = NotificationUtil.PREF_KEY_NT_CHEST_PROBABILITY;
                break;
            }
            case NTF_CATEGORY_DAILY_CHALLENGE: {
                // One of three text variants, 0 to 2; the same index is used for title and content
                // so they match.
                randIndex = NotificationUtil.getRandomIndex(3);
                ntTitle = NotificationTextProvider.getDailyChallengeTitle(MyApplication.instance, randIndex);
                ntContent = NotificationTextProvider.getDailyChallengeContent(MyApplication.instance, randIndex);
                ntProbColumn = NotificationUtil.PREF_KEY_NT_DAILY_CHALLENGE_PROBABILITY;
                break;
            }
            default: {
                randIndex = NotificationUtil.getRandomIndex(3);
                ntTitle = NotificationTextProvider.getWakeupTitle(MyApplication.instance, randIndex);
                ntContent = NotificationTextProvider.getWakeupContent(MyApplication.instance, randIndex);
                ntProbColumn = NotificationUtil.PREF_KEY_NT_WAKEUP_PROBABILITY;
                break;
            }
        }

        NotificationTextProvider.showNotification(MyApplication.instance, ntType, ntTitle, ntContent);
        // Zeroes the weight of the kind just shown and stamps the time, so getNtfType avoids that
        // kind for the rest of the day.
        NotificationUtil.recordLastNotificationShowTime(ntProbColumn);
    }

}
