/*
 * Asks the purchase verification service about one token in the background and maps the response
 * to an outcome for the listener. Type 1 reads consumptionState and type 2 reads paymentState. A
 * null response, missing data or a parse error leaves the value at -1. It then removes messages
 * with what 5000 from the activity's verify handler and, when a listener exists, clears the
 * activity's verify listener after notifying it.
 */
package com.fenvidor.story.lossmemory.diary;

import android.os.AsyncTask;
import com.fenvidor.story.lossmemory.diary.billing.PurchaseVerifyService;
import org.json.JSONException;
import org.json.JSONObject;

class PurchaseVerifyTask extends AsyncTask<Void, Void, JSONObject> {
  final PurchaseHandler.VerifyResultListener listener;
  final String token;
  final String sku;
  final UnityPlayerActivity activity;
  final int verifyType;

  PurchaseVerifyTask(UnityPlayerActivity activity, int type, String sku, String token, PurchaseHandler.VerifyResultListener listener) {
    this.activity = activity;
    this.verifyType = type;
    this.sku = sku;
    this.token = token;
    this.listener = listener;
  }

  @Override // android.os.AsyncTask
  protected JSONObject doInBackground(Void... voidArr) {
    return new PurchaseVerifyService(this.activity).verifyPurchase(String.valueOf(this.verifyType), this.sku, this.token);
  }

  @Override // android.os.AsyncTask
  protected void onPostExecute(JSONObject json) {
    // -1 marks that no usable value was read.
    int cs;
    int pmt;
    super.onPostExecute(json);
    if (json != null) {
      try {
        JSONObject data = json.getJSONObject("data");
        if (data != null) {
          if (this.verifyType == 1) {
            cs = data.getInt("consumptionState");
            pmt = -1;
          } else if (this.verifyType == 2) {
            pmt = data.getInt("paymentState");
            cs = -1;
          } else {
            cs = -1;
            pmt = -1;
          }
        } else {
          cs = -1;
          pmt = -1;
        }
      } catch (JSONException e) {
        e.printStackTrace();
        cs = -1;
        pmt = -1;
      }
    } else {
      cs = -1;
      pmt = -1;
    }
    this.activity.mVerifyHandler.removeMessages(5000);
    if (this.listener != null) {
      if (this.verifyType == 1) {
        // For type 1, a value of 0 is success, -1 is a timeout, and any other value, such as 1, is
        // cheating with that code.
        if (cs != 0) {
          if (cs == -1) {
            this.listener.onVerifyTimeout(this.token);
          } else {
            this.listener.onVerifyCheating(this.token, cs);
          }
        } else {
          this.listener.onVerifySuccess(this.token, cs);
        }
      } else if (this.verifyType == 2) {
        // For type 2, a paymentState of 1 or 2 succeeds and 0 is a timeout. Anything else,
        // including -1 from a failed request, is cheating, and cs is always -1 on this path.
        if (pmt == 2 || pmt == 1) {
          this.listener.onVerifySuccess(this.token, cs);
        } else if (pmt == 0) {
          this.listener.onVerifyTimeout(this.token);
        } else {
          this.listener.onVerifyCheating(this.token, cs);
        }
      }
      // Cleared only when a listener was supplied.
      this.activity.mVerifyListener = null;
    }
  }
}
