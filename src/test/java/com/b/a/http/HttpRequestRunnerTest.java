/*
 * Tests HttpRequestRunner's response size limit and its failure reporting against a local server
 * that returns a 10000-byte body. run() builds a GET, sets the limit, executes, and waits until
 * the listener has reported. The tests then read the response, body and exception that the runner
 * keeps.
 */
package com.b.a.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestRunnerTest {
    /**
     * 10000 bytes falls between the two limits used: under 20000, so it arrives whole, and over
     * 8192, so it is cut.
     */
    private final byte[] body = new byte[10000];
    private final List<Boolean> outcomes = new ArrayList<>();

    @Before
    public void serveBody() throws Exception {
        Arrays.fill(body, (byte) 'x');
        LocalSites.reset();
        LocalSites.serve("/get_video_info", "application/octet-stream", body);
    }

    private HttpRequestRunner run(String url, long limit) {
        HttpRequestRunner runner = new HttpRequestRunner(new HttpRequestBuilder(), new HttpGet(url),
                (r, success) -> outcomes.add(success));
        runner.setMaxResponseSize(limit);
        runner.execute();
        // Waits for the first report only. The limit test adds its own wait to catch any second
        // report.
        LocalSites.idleUntil(() -> !outcomes.isEmpty());
        return runner;
    }

    @Test
    public void aBodyWithinTheLimitArrivesWholeAndALongerOneStopsAtTheLimit() throws Exception {
        HttpRequestRunner whole = run("http://www.youtube.com/get_video_info", 20000);
        assertEquals(Arrays.asList(true), outcomes);
        assertEquals(200, whole.getResponse().getStatusLine().getStatusCode());
        // Under the limit, the kept body matches the served bytes exactly.
        assertArrayEquals(body, whole.getResponseBody());

        outcomes.clear();
        HttpRequestRunner cut = run("http://www.youtube.com/get_video_info", 8192);
        // Sleeps and drains the main looper after the first report, so any late second report
        // would show up in outcomes.
        Thread.sleep(200);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("the listener is told once", Arrays.asList(false), outcomes);
        assertTrue(cut.getResponseBody().length <= 8192);
        // The kept body is at most the limit, and the exception's message names the limit, 8192.
        assertTrue(cut.getException().getMessage().contains("8192"));
    }

    @Test
    public void anUnknownHostEndsWithoutSuccessAndKeepsTheException() {
        // The .invalid domain is reserved and never resolves, so the lookup fails before any
        // connection is made.
        HttpRequestRunner runner = run("http://unknown.invalid/", 1000);
        assertFalse(outcomes.get(0));
        assertTrue(runner.getException() instanceof UnknownHostException);
    }
}
