/*
 * Fills in the ShareHelper hooks for a fragment: it builds the text for each share target, starts
 * share intents, and opens share URIs in a web view. Both intents and URIs log a press event for
 * each target. Only URI shares also grant a points bonus, and only for two targets.
 */
package com.app.settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.app.settings.points.PointRewardDialogs;
import com.a.b.share.ShareHelper;
import com.a.b.share.ShareTarget;

public class ShareFragmentHelper extends ShareHelper {
    private String hashtag;
    private Fragment fragment;
    private String shareText;
    private String shareUrl;

    public ShareFragmentHelper(Fragment fragment, String text, String url, String hashtag) {
        this.fragment = fragment;
        this.shareText = text;
        this.shareUrl = url;
        this.hashtag = hashtag;
    }

    private Activity getHostActivity() {
        return this.fragment.getActivity();
    }

    @Override
    protected String getShareText(ShareTarget target, Bundle shareResults) {
        String text;
        shareResults.putString("twitter.hashtag", this.hashtag);
        // When the target takes a separate url, or there is no url, the text stays bare and the
        // url goes in the bundle. Otherwise the url is added after a space: text "Hi" with url "u"
        // gives "Hi u".
        if (isSupported(target, "url") || TextUtils.isEmpty(this.shareUrl)) {
            text = this.shareText;
            shareResults.putString("url", this.shareUrl);
        } else {
            text = this.shareText + " " + this.shareUrl;
        }
        return text;
    }

    @Override
    protected void sendIntent(ShareTarget target, Intent intent) {
        // A missing handler app is caught and ignored. The press is tracked only after
        // startActivity returns, so a failed launch logs no event.
        try {
            this.fragment.startActivity(intent);
            trackSharePress(target);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    protected void sendUri(ShareTarget target, Uri uri) {
        trackSharePress(target);
        grantShareBonus(target);
        ((BaseApplication) getHostActivity().getApplication()).openUriInSimpleWebViewActivity(this.fragment, uri);
    }

    private void trackSharePress(ShareTarget target) {
        String eventName = null;
        // Targets not listed here leave eventName null and log no event.
        switch (target) {
            case Twitter:
                eventName = "share_twitter_press";
                break;
            case Line:
                eventName = "share_line_press";
                break;
            case FacebookSharer:
                eventName = "share_facebook_press";
                break;
            case WhatsApp:
                eventName = "share_whatsapp_press";
                break;
            case Others:
                eventName = "share_other_press";
                break;
        }
        if (eventName != null) {
            UiTracker.getInstance().trackUiEvent(getHostActivity(), eventName);
        }
    }

    private void grantShareBonus(ShareTarget target) {
        String id = null;
        // Only Twitter and FacebookSharer earn a bonus; grantItemBonus is called with a null
        // second argument.
        switch (target) {
            case Twitter:
                id = "gen.bonus.twitter";
                break;
            case FacebookSharer:
                id = "gen.bonus.facebook";
                break;
        }
        if (id != null) {
            new PointRewardDialogs((BaseApplication) this.fragment.getActivity().getApplication()).grantItemBonus(id, null);
        }
    }
}
