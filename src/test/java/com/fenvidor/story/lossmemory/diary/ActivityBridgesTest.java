/*
 * Robolectric tests of the activity's static bridges, run on the activity that HostedCase starts.
 * They check that hiding the splash completes the progress display and drops the splash view, and
 * that keyword events are stored and forwarded to Unity. They also check the device and app facts
 * the bridges answer.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import common.base.event.data.KeywordEvent;

import de.greenrobot.event.EventBus;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivityBridgesTest extends HostedCase {

    @Test
    public void splashHidesAfterItsAnimation() throws Exception {
        View splash = host.activity.findViewById(R.id.splash);
        UnityPlayerActivity.hideAndroidSplash();
        // Moves the clock on by one second so the hide animation ends before the views are
        // checked.
        host.advance(1000);
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(100, host.activity.progressbar.getProgress());
        assertEquals("100%", host.activity.progressTxt.getText().toString());
        assertNull(host.activity.spView);
    }

    @Test
    public void keywordEventIsStoredAndSentToUnity() throws Exception {
        // An empty keyword is posted first; only the non-empty one is expected to be kept, and it
        // is sent once.
        EventBus.getDefault().post(new KeywordEvent(""));
        EventBus.getDefault().post(new KeywordEvent("diary_winter"));
        host.settle();
        assertEquals("diary_winter", UnityPlayerActivity.getUserKeyword());
        assertEquals(Collections.singletonList("diary_winter"), host.sent("OnReferKeyword"));
    }

    @Test
    public void deviceAndAppFacts() {
        String uuid = UnityPlayerActivity.getAndroidUuid();
        assertFalse(uuid.isEmpty());
        // A second call must give the same id.
        assertEquals(uuid, UnityPlayerActivity.getAndroidUuid());
        assertEquals("1.5.6", UnityPlayerActivity.getVersionName());
        assertEquals(host.activity.getFilesDir().getAbsolutePath(), UnityPlayerActivity.getDataFilesDir());
        UnityPlayerActivity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Both are expected to return this input unchanged.
        assertEquals("hidden", UnityPlayerActivity.EUD("hidden"));
        assertEquals("hidden", UnityPlayerActivity.EUDD("hidden"));
    }
}
