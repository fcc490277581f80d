package com.mirerio.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirerio.sdk.GHView;
import com.mirerio.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9: GET with retries against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class GHHttpClientTest {
    @Test
    public void getsTheBodyOrNullOnceEveryTryFailed() throws Exception {
        String url = GHView.serverUrl(RuntimeEnvironment.getApplication());
        AdServer server = new AdServer(url);
        try {
            server.answer("u1", 1, "a,b");
            assertEquals("1 a,b\n", GHHttpClient.httpGet(url + "ad?unit=u1", true, 3, 10));

            assertEquals("", GHHttpClient.httpGet(url + "click?unit=u1", false, 3, 10));
            assertEquals(1, server.clicks());
        } finally {
            server.stop();
        }
        assertNull(GHHttpClient.httpGet(url + "ad?unit=u1", true, 2, 10));
    }
}
