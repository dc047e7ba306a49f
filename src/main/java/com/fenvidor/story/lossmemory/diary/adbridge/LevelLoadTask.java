/*
 * Background task that calls LevelDataService.requestLevel for one level off the main thread,
 * passing the level number as a string; it defines no post-execute step.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

import com.fenvidor.story.lossmemory.diary.proto.AltTextMessage;
import com.fenvidor.story.lossmemory.diary.service.LevelDataService;

import android.os.AsyncTask;

final class LevelLoadTask extends AsyncTask<Void, Void, AltTextMessage> {
    final int level;

    LevelLoadTask(int level) {
        this.level = level;
    }

    @Override
    protected AltTextMessage doInBackground(Void... params) {
        LevelDataService ls = new LevelDataService(LevelBridge.getContext());
        return ls.requestLevel(String.valueOf(level));
    }
}
