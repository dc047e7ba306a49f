/*
 * Reports a verification timeout for the token carried in msg.obj, but only when the message
 * matches MSG_VERIFY_IAP_TIMEOUT and the activity still has a verify listener.
 */
package com.fenvidor.story.lossmemory.diary;

import android.os.Handler;
import android.os.Message;

class VerifyMessageHandler implements Handler.Callback  {
  final UnityPlayerActivity activity;

  VerifyMessageHandler(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == UnityPlayerActivity.MSG_VERIFY_IAP_TIMEOUT && this.activity.mVerifyListener != null) {
      this.activity.mVerifyListener.onVerifyTimeout((String) msg.obj);
    }
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
