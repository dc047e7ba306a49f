/*
 * Fetches one level by id from the level/get path and writes its data text to a file named from
 * that id. The reply's vid is recorded only after the write succeeds. getLevel reads the file back
 * through ConfigTextService.readKept, so it answers the last level written for that id, even when
 * later requests failed.
 */
package com.fenvidor.story.lossmemory.diary.service;

import android.content.Context;

import com.fenvidor.story.lossmemory.diary.proto.AltTextMessage;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * Downloads levels and keeps each in AltTextMessage's wire form, with the level version id in the
 * preference "lvl_version_id".
 */
public class LevelDataService {
    private final Context context;

    public LevelDataService(Context context) {
        this.context = context;
    }

    private File levelFile(String id) {
        // E.g. id 12 gives level_12.pb in the app's files directory.
        return new File(context.getFilesDir(), "level_" + id + ".pb");
    }

    /**
     * The downloaded level, or null when the server has none or cannot be reached.
     */
    public AltTextMessage requestLevel(String id) {
        JSONObject reply = new ServiceRequest(context, "level/get", "id", id).execute();
        // A reply without data counts as no level, so neither the file nor the version id changes.
        if (reply == null || !reply.has("data")) {
            return null;
        }
        // optString gives the data as text, so data that is not a string is kept in its string
        // form.
        AltTextMessage level = new AltTextMessage().setText(reply.optString("data"));
        try {
            Files.write(levelFile(id).toPath(), level.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns null before the version update, so the stored version id
            // stays as it was.
            return null;
        }
        // One preference for all levels: every successful download overwrites it, whatever the id,
        // and a reply without vid stores an empty string.
        PreferenceUtils.putString2(context, "lvl_version_id", reply.optString("vid"));
        return level;
    }

    /**
     * A kept level, or null when none was downloaded.
     */
    public AltTextMessage getLevel(String id) {
        return ConfigTextService.readKept(levelFile(id), new AltTextMessage());
    }
}
