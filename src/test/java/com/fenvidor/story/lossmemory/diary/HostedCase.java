/*
 * Gives each subclass a fresh AppHost for every test and stops it afterwards, so no activity or
 * server outlives its test.
 */
package com.fenvidor.story.lossmemory.diary;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with the host's part before each test and closes it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedCase {
    /**
     * Replaced before every test.
     */
    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stopHost() throws Exception {
        host.stop();
    }
}
