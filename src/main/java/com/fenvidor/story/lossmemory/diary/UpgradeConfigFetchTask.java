/*
 * Fetches configuration in the background by sending ten key/value pairs to the config service,
 * then parses the returned text on the main thread. A result of 1 stores the config object as a
 * string in the activity's mConfigString. The activity's mLoadingConfig flag is cleared only once
 * non-empty text parses as JSON.
 */
package com.fenvidor.story.lossmemory.diary;

import android.text.TextUtils;

import android.os.AsyncTask;
import com.fenvidor.story.lossmemory.diary.proto.TextMessage;
import com.fenvidor.story.lossmemory.diary.service.ConfigService;
import org.json.JSONException;
import org.json.JSONObject;

class UpgradeConfigFetchTask extends AsyncTask<Void, Void, TextMessage> {
  final UnityPlayerActivity activity;
  /**
   * Each value is paired with a fixed short key in doInBackground, in constructor order.
   */
  final String upgradeValue;
  final String levelValue;
  final String dadValue;
  final String adfValue;
  final String adiValue;
  final String acpValue;
  final String ackValue;
  final String pmtValue;
  final String pctValue;
  final String lplValue;

  UpgradeConfigFetchTask(UnityPlayerActivity activity, String upgrade, String level, String dad, String adf, String adi, String acp, String ack, String pmt, String pct, String lpl) {
    this.activity = activity;
    this.upgradeValue = upgrade;
    this.levelValue = level;
    this.dadValue = dad;
    this.adfValue = adf;
    this.adiValue = adi;
    this.acpValue = acp;
    this.ackValue = ack;
    this.pmtValue = pmt;
    this.pctValue = pct;
    this.lplValue = lpl;
  }

  @Override // android.os.AsyncTask
  protected TextMessage doInBackground(Void... voidArr) {
    // Arguments alternate key then value, for example upg followed by upgradeValue.
    return new ConfigService(this.activity).fetchConfig("upg", this.upgradeValue, "lvl", this.levelValue, "dad", this.dadValue, "adf", this.adfValue, "adi", this.adiValue, "acp", this.acpValue, "ack", this.ackValue, "pmt", this.pmtValue, "pct", this.pctValue, "lpl", this.lplValue);
  }

  @Override // android.os.AsyncTask
  protected void onPostExecute(TextMessage textMessage) {
    super.onPostExecute(textMessage);
    if (textMessage != null) {
      try {
        // Null or empty text leaves mLoadingConfig unchanged.
        if (!TextUtils.isEmpty(textMessage.getText())) {
          JSONObject json = new JSONObject(textMessage.getText());
          // Set before result is read, so a response missing result or config still ends loading,
          // while text that is not valid JSON throws first and does not.
          this.activity.mLoadingConfig = false;
          // Any result other than 1 keeps the previous mConfigString.
          if (json.getInt("result") == 1) {
            // getString throws when expired is missing, so a result of 1 without that key skips
            // storing the config.
            json.getString("expired");
            this.activity.mConfigString = json.getJSONObject("config").toString();
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
