/*
 * Checks the state right after start: the activity is published as sPlayerActivity, the splash and
 * progress views exist and the Unity view sits in its layout. It also checks that billing is
 * connected with state 0, that a pack price is already known and that remote config defaults are
 * loaded.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvidor.story.lossmemory.diary.config.RemoteConfigHelper;

import org.junit.Test;

public class AppStartTest extends HostedCase {

    @Test
    public void startShowsSplashOverUnityViewAndStartsBilling() {
        UnityPlayerActivity activity = host.activity;
        assertSame(activity, UnityPlayerActivity.sPlayerActivity);
        assertNotNull(activity.spView);
        assertNotNull(activity.progressbar);
        assertNotNull(activity.progressTxt);
        assertSame(activity.findViewById(R.id.unity_player_layout), activity.mUnityPlayer.getParent());
        assertEquals(0, activity.getBillingManager().getConnectionState());
        assertEquals("$0.99", UnityPlayerActivity.getSkuPrice("pack_small"));
        assertEquals(3, RemoteConfigHelper.getAdLimitCount());
        assertTrue(RemoteConfigHelper.isUserBehaviorLogEnable());
    }
}
