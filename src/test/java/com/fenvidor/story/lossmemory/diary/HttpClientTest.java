/*
 * Checks the shared OkHttp client against a local MockWebServer. Every request must carry a device
 * header, and responses must be made cacheable so that an offline device is answered from the
 * cache.
 */
package com.fenvidor.story.lossmemory.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Closes the response before returning it and strips its body, so callers get only the status
     * and headers and no connection stays open.
     */
    private Response get(OkHttpClient client, String path) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(server.url(path)).build()).execute()) {
            return response.newBuilder().body(null).build();
        }
    }

    @Test
    public void requestsCarryTheDeviceParameterHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        get(MyApplication.getHttpClient(), "/header");
        // The header name is looked up exactly as it is written.
        String header = server.takeRequest().getHeader("WC1Qb3dlci1CeQ==");
        assertNotNull(header);
        // Rejects the literal text "null" as well as a missing header.
        assertNotEquals("null", header);
    }

    @Test
    public void responsesGetTheMaxAgeAndAnOfflineRequestIsAnsweredFromTheCache() throws Exception {
        OkHttpClient client = MyApplication.getHttpClient();
        // The server forbids caching, yet the assertion below shows that the client still rewrites
        // Cache-Control to max-age=60.
        server.enqueue(new MockResponse().setBody("cached").setHeader("Cache-Control", "no-store").setHeader("Pragma", "no-cache"));
        assertEquals("max-age=60", get(client, "/cache").header("Cache-Control"));

        ConnectivityManager connectivity = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the client treats the device as offline. The cached path answers
        // 200 without reaching the server, an uncached path gets 504, and the server only ever
        // sees the first request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(200, get(client, "/cache").code());
        assertEquals(504, get(client, "/uncached").code());
        assertEquals(1, server.getRequestCount());
    }
}
