/*
 * Fetches the home configuration in the background and then finishes on the main thread. There it
 * clears the activity's loading flag, stores the response's data object as a string and forwards
 * the same string to BridgeChecker's OnHomeConfigRefresh in Unity.
 */
package com.fenvidor.story.lossmemory.diary;

import android.os.AsyncTask;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.service.HomeConfigService;
import org.json.JSONException;
import org.json.JSONObject;

class HomeConfigFetchTask extends AsyncTask<Void, Void, JSONObject> {
  final UnityPlayerActivity activity;

  HomeConfigFetchTask(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // android.os.AsyncTask
  protected JSONObject doInBackground(Void... voidArr) {
    return new HomeConfigService(this.activity).fetchHomeConfig();
  }

  @Override // android.os.AsyncTask
  protected void onPostExecute(JSONObject json) {
    // Cleared before any checks, so the flag resets even when the response is null or cannot be
    // parsed.
    this.activity.mLoadingHomeConfig = false;
    super.onPostExecute(json);
    if (json != null) {
      try {
        // A missing or non-object data key throws and is only logged, which leaves the cached
        // config and Unity untouched.
        JSONObject data = json.getJSONObject("data");
        if (data != null) {
          this.activity.mHomeConfig = data.toString();
          UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnHomeConfigRefresh", data.toString());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
