/*
 * Calls getHomeContent on the static activity instance, which is read at run time.
 */
package com.fenvidor.story.lossmemory.diary;

final class HomeContentRunnable implements Runnable {
    HomeContentRunnable() {
    }

    public void run() {
        UnityPlayerActivity.sPlayerActivity.getHomeContent();
    }
}
