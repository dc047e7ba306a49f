/*
 * Handles the end of a Remote Config fetch started by RemoteConfigManager.fetch. It activates the
 * fetched values on the manager's shared FirebaseRemoteConfig only when the fetch succeeded and
 * the caller asked for activation.
 */
package com.fenvidor.story.lossmemory.diary.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class FetchCompleteListener implements OnCompleteListener<Void> {

    final RemoteConfigManager manager;
    final boolean activateOnSuccess;

    FetchCompleteListener(RemoteConfigManager m, boolean activateOnSuccess) {
        this.manager = m;
        this.activateOnSuccess = activateOnSuccess;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed fetch, or activateOnSuccess set to false, leaves the fetched values pending
        // until activate() is called.
        if (task.isSuccessful() && activateOnSuccess) {
            manager.remoteConfig.activateFetched();
        }
    }

}
