/*
 * Finishes a remote config fetch started by RemoteConfigHelper.fetchConfig: fetched values are
 * activated only on success, and updateLevelConfig runs after either outcome.
 */
package com.fenvidor.story.lossmemory.diary.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class FetchCompleteListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            RemoteConfigHelper.mFirebaseRemoteConfig.activateFetched();
        }

        RemoteConfigHelper.updateLevelConfig();
    }
}
