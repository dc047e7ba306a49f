/*
 * Stores each count result in the activity's static serverTimestampInSec and sends it as a decimal
 * string to OnTimestampSynced on GameMaster(Clone).
 */
package com.fenvidor.story.lossmemory.diary;

import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.task.CountTask;

final class ServerTimeSyncListener implements CountTask.CountListener {
    ServerTimeSyncListener() {
    }
    public void onCountResult(long timestamp) {
        UnityPlayerActivity.serverTimestampInSec = timestamp;
        UnityPlayer.UnitySendMessage("GameMaster(Clone)", "OnTimestampSynced", String.valueOf(timestamp));
    }
}
