package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvidor.story.lossmemory.diary.config.RemoteConfigHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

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
