/*
 * When run, calls initFbLoginBtn with null on the activity held in
 * UnityPlayerActivity.sPlayerActivity.
 */
package com.fenvidor.story.lossmemory.diary;

final class FacebookLoginRunnable implements Runnable {
    FacebookLoginRunnable() {
    }

    public void run() {
        UnityPlayerActivity.sPlayerActivity.initFbLoginBtn(null);
    }
}
