/*
 * Checks the search URIs built for each search type: video scope adds tbm=vid, web scope leaves it
 * out, the excluding variant appends a site exclusion to q, and a missing or empty keyword gives
 * null.
 */
package com.a.b.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchUriBuilderTest {

    @Test
    public void videoScopeAsksForVideosAndWebScopeDoesNot() {
        Uri video = new SearchUriBuilder().setType(SearchType.Video).setKeyword("cats").toUri();
        // Comparing the whole string pins the scheme, the host and q coming before tbm.
        assertEquals("http://www.google.com/search?q=cats&tbm=vid", video.toString());

        Uri web = new SearchUriBuilder().setType(SearchType.Web).setKeyword("cats").toUri();
        assertEquals("cats", web.getQueryParameter("q"));
        assertNull(web.getQueryParameter("tbm"));
    }

    @Test
    public void youTubeExcludingSearchAddsTheExclusionAndRefusesAnEmptyKeyword() {
        Uri uri = new YouTubeExcludingSearch().setKeyword("cats").setType(SearchType.Video).toUri();
        assertEquals("cats -site:www.youtube.com", uri.getQueryParameter("q"));
        assertEquals("vid", uri.getQueryParameter("tbm"));

        assertNull(new YouTubeExcludingSearch().setKeyword("").toUri());
        // A builder whose keyword was never set also returns null.
        assertNull(new SearchUriBuilder().setType(SearchType.Video).toUri());
    }
}
