/*
 * Lazily creates one shared wrapper around FirebaseRemoteConfig, configured with developer mode
 * off and defaults from R.xml.remote_config_defaults. fetch asks Firebase for new values
 * asynchronously and passes completion to FetchCompleteListener, which may activate them. activate
 * applies already-fetched values on demand. The first call to getInstance creates and configures
 * the instance.
 */
package com.fenvidor.story.lossmemory.diary.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenvidor.story.lossmemory.diary.R;

public class RemoteConfigManager {

    private static RemoteConfigManager instance;
    /**
     * Package-visible so that FetchCompleteListener can activate values on it directly.
     */
    FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
            instance.configure();
        }
        return instance;
    }

    private void configure() {
        // With developer mode off, fetch uses the one-hour cache instead of zero.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = firebaseRemoteConfig;
        firebaseRemoteConfig.setConfigSettings(configSettings);
        this.remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public boolean activate() {
        // Returns the result of activateFetched, which is false when there was nothing newly
        // fetched to activate.
        return this.remoteConfig.activateFetched();
    }

    public void fetch(boolean activateOnSuccess) {
        // Fetched values are reused for 3600 seconds, which is one hour. In developer mode the
        // cache is 0, so every fetch goes to the server.
        long secondsToCache = 3600;
        if(this.remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
            secondsToCache = 0;
        }
        this.remoteConfig.fetch(secondsToCache).addOnCompleteListener(new FetchCompleteListener(this, activateOnSuccess));
    }

}
