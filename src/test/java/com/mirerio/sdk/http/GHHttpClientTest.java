/*
 * Checks httpGet against the local ad server and against a raw socket. A body comes back ending in
 * a newline, and an empty body comes back as an empty string. The result is null only once every
 * try has failed.
 */
package com.mirerio.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mirerio.sdk.GHView;
import com.mirerio.server.AdServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GET with retries against a server on loopback. */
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
        // The server is stopped, so both tries fail and the result is null.
        assertNull(GHHttpClient.httpGet(url + "ad?unit=u1", true, 2, 10));
    }

    @Test
    public void aRetryAfterABodyCutShortReturnsOnlyTheWholeBody() throws Exception {
        // Port 0 takes any free port on loopback.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // The first answer promises 20 bytes and closes after 4; the second is whole.
            for (String answer : new String[] {"Content-Length: 20\r\n\r\ncut\n", "Content-Length: 6\r\n\r\nwhole\n"}) {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads the request headers up to the blank line before answering.
                    while (!request.readLine().isEmpty()) {
                    }
                    // Connection: close makes each try use a new socket, which the loop accepts in
                    // turn.
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n" + answer).getBytes());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();
        try {
            String url = "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/";
            // The retry must start the body afresh: "cut\n" from the short first answer must not
            // be kept.
            assertEquals("whole\n", GHHttpClient.httpGet(url, true, 3, 10));
        } finally {
            server.close();
        }
    }
}
