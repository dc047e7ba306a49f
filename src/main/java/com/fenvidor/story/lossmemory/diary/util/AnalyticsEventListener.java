/*
 * Forwards callbacks from the interface it implements to the app's analytics helpers. The
 * three-string callback goes to AnalyticsHelper. The named-event callback goes to
 * FirebaseAnalyticsHelper, using the context held by the SdkInitializer.
 */
package com.fenvidor.story.lossmemory.diary.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.fenvidor.story.lossmemory.diary.analytics.AnalyticsHelper;
import com.fenvidor.story.lossmemory.diary.analytics.FirebaseAnalyticsHelper;

class AnalyticsEventListener implements c.b.b.b.b_2 {

    final SdkInitializer initializer;

    AnalyticsEventListener(SdkInitializer sys) {
        this.initializer = sys;
    }

    @Override
    public void a(String key, String value, String headersJson) {
        AnalyticsHelper.sendEvents(key, value, headersJson);
    }

    @Override
    public void a(String eventName, Bundle eventData) {
        // An event with a null or empty name is dropped and never reaches Firebase.
        if (!TextUtils.isEmpty(eventName)) {
            // The helper is looked up with the initializer's context before the static send, and
            // the returned instance is not kept.
            FirebaseAnalyticsHelper.getInstance(this.initializer.context);
            FirebaseAnalyticsHelper.sendEvent(eventName, eventData);
        }
    }
}
