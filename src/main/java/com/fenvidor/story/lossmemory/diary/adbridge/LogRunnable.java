/*
 * When run, writes one message to Android's error log under the tag unity_log.
 */
package com.fenvidor.story.lossmemory.diary.adbridge;

import android.util.Log;

final class LogRunnable implements Runnable {
    final String msg;

    LogRunnable(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        Log.e("unity_log", msg);
    }
}
