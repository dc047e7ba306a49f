/*
 * Static entry points for level content: synchronous lookups through LevelDataService, a
 * background fetch through LevelLoadTask, and checks driven by the activity's JSON config string
 * and a stored version id.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

import android.content.Context;
import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.MyApplication;
import com.fenvidor.story.lossmemory.diary.UnityPlayerActivity;
import com.fenvidor.story.lossmemory.diary.proto.AltTextMessage;
import com.fenvidor.story.lossmemory.diary.service.LevelDataService;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import org.json.JSONObject;

/**
 *  关卡数据获取类
 */
public class LevelBridge {

    static Context getContext() {
        return MyApplication.instance.getApplicationContext();
    }

    public static String getLevelData(int level) {
        LevelDataService ls = new LevelDataService(getContext());
        AltTextMessage altTextMessage = ls.getLevel(String.valueOf(level));
        if (altTextMessage != null) {
            return altTextMessage.getText();
        }
        // The method returns an empty string, not null, when the service has no message for the
        // level.
        return "";
    }

    public static boolean isReplaceLevel(int level) {
        try {
            // Any exception here, from a missing activity, a null config or bad JSON, is swallowed
            // and the method returns false.
            JSONObject cfgObj = new JSONObject(UnityPlayerActivity.sPlayerActivity.mConfigString);
            JSONObject obj_level = cfgObj.optJSONObject("level_replace");
            if (obj_level == null) {
                return false;
            }
            int enable = obj_level.optInt("enable");
            int start_level = obj_level.optInt("start_level", 0);
            int interval = obj_level.optInt("interval", 0);
            int remainder = obj_level.optInt("remainder", 0);
            // A missing enable defaults to 0, and interval must be positive before the modulo. For
            // example, start_level 10, interval 5 and remainder 0 replace levels 10, 15 and 20,
            // but not 5 or 12.
            if (enable > 0 && interval > 0 && level >= start_level && level % interval == remainder) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isTestLevel() {
        String vid = PreferenceUtils.getString2(LevelBridge.getContext(), "lvl_version_id");
        // The id is lowercased first, so a 't' or 'T' anywhere counts; an empty or missing id is
        // never a test level.
        return !TextUtils.isEmpty(vid) && vid.toLowerCase().contains("t");
    }

    public static String getLevelInfo(int level,int type,int watch_video_state) {
        return "";
    }

    public static void reqLevelCf() {
    }

    /**
     * 无需返回，关卡数据异步加载
     */
    public static void requestLevelData(int level) {
        // AsyncTask.execute must be invoked from the UI thread.
        new LevelLoadTask(level).execute();
    }
}
