/*
 * Verifies a gift code off the main thread through the gift code service. It then reports to the
 * Unity object GameMaster(Clone)/GiftMaster: the response JSON as a string when the service
 * returned one, or an error call with an empty message when it returned null.
 */
package com.fenvidor.story.lossmemory.diary;

import android.os.AsyncTask;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.service.GiftCodeService;
import org.json.JSONObject;

class GiftCodeVerifyTask extends AsyncTask<Void, Void, JSONObject> {
  final UnityPlayerActivity activity;
  final String giftCode;

  GiftCodeVerifyTask(UnityPlayerActivity activity, String giftCode) {
    this.activity = activity;
    this.giftCode = giftCode;
  }

  @Override // android.os.AsyncTask
  protected JSONObject doInBackground(Void... voidArr) {
    // Runs on a background thread, and each task builds its own service instance.
    return new GiftCodeService(this.activity).verifyGiftCode(giftCode);
  }

  @Override // android.os.AsyncTask
  protected void onPostExecute(JSONObject json) {
    super.onPostExecute(json);
    if (json != null) {
      UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationCallback", json.toString());
    } else {
      UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationError", "");
    }
  }
}
