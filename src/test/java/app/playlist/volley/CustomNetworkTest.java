/*
 * Checks that the request queue built by VolleyUtil answers three URLs without any server: a file
 * URI yields the file's text, an x-thumbnail URI yields the base64 payload carried in its own
 * path, and the URI of a missing file yields a VolleyError.
 */
package app.playlist.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class CustomNetworkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Maps each URL to its response string or, on failure, to the VolleyError, so the three
     * outcomes can be told apart.
     */
    private final Map<String, Object> answers = new HashMap<>();

    private void fetch(RequestQueue queue, final String url) {
        queue.add(new StringRequest(url, new Response.Listener<String>() {
            public void onResponse(String response) {
                answers.put(url, response);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                answers.put(url, error);
            }
        }));
    }

    @Test
    public void fileAndThumbnailUrlsAreServedLocally() throws Exception {
        File file = new File(app.getFilesDir(), "thumb.txt");
        Files.write(file.toPath(), "from the file".getBytes());
        String fileUrl = Uri.fromFile(file).toString();
        // The payload is encoded URL-safe and without line breaks so that it can form the URI's
        // path.
        String inline = "x-thumbnail:///" + Base64.encodeToString("inline picture".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        String missing = Uri.fromFile(new File(app.getFilesDir(), "gone.txt")).toString();

        RequestQueue queue = VolleyUtil.createRequestQueue(app, 1 << 20);
        fetch(queue, fileUrl);
        fetch(queue, inline);
        fetch(queue, missing);
        // Responses come back asynchronously, so the test waits until all three URLs have an
        // answer.
        LocalSites.idleUntil(() -> answers.size() == 3);
        // Stops the queue's dispatcher threads so they do not run past the test.
        queue.stop();

        assertEquals("from the file", answers.get(fileUrl));
        assertEquals("inline picture", answers.get(inline));
        assertTrue(answers.get(missing) instanceof VolleyError);
    }
}
