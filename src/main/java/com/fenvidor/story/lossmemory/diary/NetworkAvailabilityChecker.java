/*
 * Implements a cache condition that is true only when the device has an active, available network,
 * as reported by the system connectivity service.
 */
package com.fenvidor.story.lossmemory.diary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvidor.story.lossmemory.diary.api.interceptor.CacheBuilder;

final class NetworkAvailabilityChecker implements CacheBuilder.CacheCondition {
    NetworkAvailabilityChecker() {
    }

    public boolean isEnabled() {
        NetworkInfo networkInfo = ((ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null network info means there is no active network, which counts as unavailable.
        return networkInfo != null && networkInfo.isAvailable();
    }
}
