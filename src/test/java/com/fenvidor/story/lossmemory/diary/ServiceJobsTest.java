/*
 * Checks the jobs that talk to the game server on loopback: fetching and caching the config and
 * home config, gift code verification, time sync, level downloads and ad impression logs. Answers
 * reach Unity as messages, which are read through host.sent, and requests are counted from the
 * server's recorded hits.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvidor.story.lossmemory.diary.adbridge.LevelBridge;
import com.fenvidor.story.lossmemory.diary.ads.AdLogUtils;
import com.fenvidor.story.lossmemory.diary.util.PreferenceUtils;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;

public class ServiceJobsTest extends HostedCase {

    /**
     * Every argument except the last is fixed. The helper settles so that a fetch started by the
     * call finishes before the next call.
     */
    private String config(String useLocal) throws Exception {
        String answer = UnityPlayerActivity.getConfigString("1", "3", "0", "0", "0", "0", "0", "0", "0", "0", useLocal);
        host.settle();
        return answer;
    }

    /**
     * Counts recorded requests whose path is exactly "/" + path, so a query string would not
     * match.
     */
    private int hits(String path) {
        int count = 0;
        for (RecordedRequest hit : host.server.hits) {
            count += hit.getPath().equals("/" + path) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void configLoadsOnceThenAnswersTheFetchedConfig() throws Exception {
        // The first call only starts loading and returns null; the second returns the fetched
        // config.
        assertNull(config("false"));
        String fetched = config("false");
        assertEquals(12, new JSONObject(fetched).getInt("version"));
        assertEquals(1, hits("config/game"));
        assertTrue(LevelBridge.isReplaceLevel(15));
        assertFalse(LevelBridge.isReplaceLevel(16));

        // Asking with "true" answers the same text but fetches the config again.
        assertEquals(fetched, config("true"));
        assertEquals(2, hits("config/game"));
    }

    @Test
    public void keptConfigAnswersWhileNothingIsLoaded() throws Exception {
        config("false");
        // Clearing the held text and marking a load as in progress still yields version 12 from
        // what the earlier fetch kept.
        host.activity.mConfigString = null;
        host.activity.mLoadingConfig = true;
        assertEquals(12, new JSONObject(config("false")).getInt("version"));
    }

    @Test
    public void homeConfigIsFetchedOnceThenCached() throws Exception {
        assertNull(UnityPlayerActivity.getHomeConfig());
        host.settle();
        // The home config arrives as a pushed message, and later calls return it without another
        // request.
        String data = host.sent("OnHomeConfigRefresh").get(0);
        assertEquals("winter_diary", new JSONObject(data).getString("event"));
        assertEquals(data, UnityPlayerActivity.getHomeConfig());
        assertEquals(1, hits("config/home"));
    }

    @Test
    public void giftCodeVerdictOrErrorReachesUnity() throws Exception {
        UnityPlayerActivity.verifyGiftCode("WINTER");
        host.settle();
        assertEquals(0, new JSONObject(host.sent("OnGiftCodeVerificationCallback").get(0)).getInt("result"));

        // With the server stopped, verification ends in an error message whose argument is empty.
        host.server.stop();
        UnityPlayerActivity.verifyGiftCode("WINTER");
        host.settle();
        assertEquals(Collections.singletonList(""), host.sent("OnGiftCodeVerificationError"));
    }

    @Test
    public void timestampSyncSendsTheServerTime() throws Exception {
        UnityPlayerActivity.syncTimestamp();
        host.settle();
        long time = Long.parseLong(host.sent("OnTimestampSynced").get(0));
        // The server's seconds must lie within a minute of the local clock and are kept in
        // serverTimestampInSec.
        assertTrue(Math.abs(time - System.currentTimeMillis() / 1000) < 60);
        assertEquals(time, UnityPlayerActivity.serverTimestampInSec);
    }

    @Test
    public void levelsDownloadAndKeepTheirVersion() throws Exception {
        LevelBridge.requestLevelData(2);
        LevelBridge.requestLevelData(99);
        host.settle();
        assertTrue(LevelBridge.getLevelData(2).contains("attic"));
        // An unknown level gives an empty string, not null.
        assertEquals("", LevelBridge.getLevelData(99));
        assertFalse(LevelBridge.isTestLevel());
        // The test-level flag follows the stored version id.
        PreferenceUtils.putString2(host.activity, "lvl_version_id", "v13T");
        assertTrue(LevelBridge.isTestLevel());
    }

    @Test
    public void impressionReachesTheServerAsAnAdLog() throws Exception {
        AdLogUtils.onImpression("shop_banner", 2, 3);
        // The log is sent outside the settled path, so this polls for it up to 100 times at 20 ms,
        // two seconds in all.
        for (int i = 0; i < 100 && hits("log/foobar") == 0; i++) {
            Thread.sleep(20);
        }
        RecordedRequest log = host.server.hits.get(host.server.hits.size() - 1);
        // clone() reads a copy, which leaves the recorded body intact.
        JSONObject event = new JSONObject(log.getBody().clone().readUtf8()).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals("shop_banner", event.getString("placement"));
        // The two slot numbers are joined with a dash, so 2 and 3 give "2-3".
        assertEquals("2-3", event.getString("slotId"));
    }
}
