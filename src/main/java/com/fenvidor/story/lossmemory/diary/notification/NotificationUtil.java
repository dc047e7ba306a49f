/*
 * Keeps notification scheduling state in preferences through PreferenceUtils: the last show time,
 * the highest passed level, the current mission's progress and goal, and one weight per
 * notification kind. UserNotificationManager reads these to pick a kind. Showing one sets that
 * kind's weight to 0 and stamps the time, and a new day restores all four weights. While
 * MyApplication.instance is null, each method returns a neutral value or does nothing.
 */
package com.fenvidor.story.lossmemory.diary.notification;

import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.MyApplication;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import java.util.Random;

public class NotificationUtil {

    public static String PREF_KEY_NOTIFICATION_LAST_SHOW_TIME = "nt_last_show_time";

    public static String PREF_KEY_NT_MISSION_PROBABILITY = "nt_ms_pbl";
    public static String PREF_KEY_NT_WAKEUP_PROBABILITY = "nt_wp_pbl";
    public static String PREF_KEY_NT_DAILY_CHALLENGE_PROBABILITY = "nt_dlcg_pbl";
    public static String PREF_KEY_NT_CHEST_PROBABILITY = "nt_chest_pbl";

    public static String PREF_KEY_MAX_PASSED_LEVEL = "max_passed_level";
    public static String PREF_KEY_MISSION_ID = "cur_ms_id";
    public static String PREF_KEY_MISSION_PROGRESS = "cur_ms_progress";
    public static String PREF_KEY_MISSION_GOALS = "cur_ms_goal";
    public static String PREF_KEY_MISSION_ENABLE = "ms_enable";

    /**
     * Default weights summing to 100, restored each new day; they are relative shares, so zeroing
     * one enlarges the others.
     */
    public static int NT_MISSION_PROBABILITY = 40;
    public static int NT_WAKEUP_PROBABILITY = 10;
    public static int NT_DAILY_CHALLENGE_PROBABILITY = 30;
    public static int NT_CHEST_PROBABILITY = 20;

    /**
     * Mission-level weighting applies only from this passed level upward.
     */
    public static int TARGET_LEVEL = 20;

    public static long getLastNotificationShowTime() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return 0;
        }
        return PreferenceUtils.getLong2(app, PREF_KEY_NOTIFICATION_LAST_SHOW_TIME);
    }

    public static int getMaxPassedLevel() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return 0;
        }
        return PreferenceUtils.getInt2(app, PREF_KEY_MAX_PASSED_LEVEL, 0);
    }

    /**
     * Returns 0 to max - 1; max must be positive or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int getRandomIndex(int max) {
        Random r = new Random();
        return r.nextInt(max);
    }

    /**
     * With nothing recorded, progress and goal both default to 0, so this reports finished.
     * Example: level 20, progress 5 of 5 gives true; 3 of 5 gives false.
     */
    public static boolean isMissionFinished() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return false;
        }
        int progress = PreferenceUtils.getInt2(app, PREF_KEY_MISSION_PROGRESS, 0);
        int goal = PreferenceUtils.getInt2(MyApplication.instance, PREF_KEY_MISSION_GOALS, 0);
        return getMaxPassedLevel() >= TARGET_LEVEL && progress == goal;
    }

    public static boolean isMissionProgress() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return false;
        }
        int progress = PreferenceUtils.getInt2(app, PREF_KEY_MISSION_PROGRESS, 0);
        int goal = PreferenceUtils.getInt2(MyApplication.instance, PREF_KEY_MISSION_GOALS, 0);
        // Progress must be strictly between 0 and the goal: 3 of 5 counts, 0 or 5 do not.
        return getMaxPassedLevel() >= TARGET_LEVEL && progress > 0 && progress < goal;
    }

    public static boolean isMissionStarted() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return false;
        }
        int progress = PreferenceUtils.getInt2(app, PREF_KEY_MISSION_PROGRESS, 0);
        // Ignores the goal, so progress 0 with goal 0 matches both this and isMissionFinished.
        return getMaxPassedLevel() >= TARGET_LEVEL && progress == 0;
    }

    public static void recordLastNotificationShowTime(String ntType) {
        if (MyApplication.instance == null) {
            return;
        }
        // ntType is the preference key of a weight, not a category number; null or empty only
        // updates the time.
        if (!TextUtils.isEmpty(ntType)) {
            // the shown type's probability drops to 0 until the next reset
            PreferenceUtils.putInt2(MyApplication.instance, ntType, 0);
        }
        PreferenceUtils.putLong2(MyApplication.instance, PREF_KEY_NOTIFICATION_LAST_SHOW_TIME, System.currentTimeMillis());
    }

    public static void resetNotificationShowProbability() {
        MyApplication app = MyApplication.instance;
        if (app == null) {
            return;
        }
        PreferenceUtils.putInt2(app, PREF_KEY_NT_MISSION_PROBABILITY, NT_MISSION_PROBABILITY);
        PreferenceUtils.putInt2(MyApplication.instance, PREF_KEY_NT_DAILY_CHALLENGE_PROBABILITY, NT_DAILY_CHALLENGE_PROBABILITY);
        PreferenceUtils.putInt2(MyApplication.instance, PREF_KEY_NT_CHEST_PROBABILITY, NT_CHEST_PROBABILITY);
        PreferenceUtils.putInt2(MyApplication.instance, PREF_KEY_NT_WAKEUP_PROBABILITY, NT_WAKEUP_PROBABILITY);
    }

}
