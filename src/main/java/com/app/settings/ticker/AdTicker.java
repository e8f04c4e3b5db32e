/*
 * A single eagerly created instance reads the ad slot id from resources and registers itself as
 * AdManager's ad ticker only when that id is non-empty. The NativeAdBackend methods then act on
 * whatever container they are given: show adds at most one TickerView, resume starts ad loading on
 * a ticker's first resume and only restarts it afterwards, pause pauses it, and hide releases and
 * removes it. Each method finds the ticker again among the container's children, so only the weak
 * started map refers to tickers here.
 */
package com.app.settings.ticker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cyrilix.core.ads.AdManager;
import com.cyrilix.core.ads.NativeAdBackend;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import java.util.Map;
import java.util.WeakHashMap;

import app.ticker.TickerView;

/**
 * The one-line ticker ad. Turned on from resources, it becomes the AdManager's ad ticker and
 * puts a TickerView into each activity's ticker container.
 */
public class AdTicker implements NativeAdBackend {
    private static AdTicker instance = new AdTicker();

    private String sid;
    /**
     * True only after showFromResources found a non-empty slot id, and it stays false if that
     * method was never called.
     */
    private boolean shown;
    /**
     * Tickers that have started loading ads; a later resume only restarts them.
     */
    private final Map<TickerView, Boolean> started = new WeakHashMap<TickerView, Boolean>();

    public static AdTicker getInstance() {
        return instance;
    }

    private AdTicker() {
    }

    /**
     * Turns the ticker on when the adticker_id resource names its ad slot.
     */
    public void showFromResources(Context context) {
        sid = context.getResources().getString(StringIds.adticker_id);
        // An empty or missing resource string leaves the ticker off and unregistered.
        shown = !TextUtils.isEmpty(sid);
        if (shown) {
            AdManager.getInstance().setAdTicker(this);
        }
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * The activity's ticker container, or null when its layout has none.
     */
    public ViewGroup findContainer(Activity activity) {
        View view = activity.findViewById(IdResources.AdTickerLayout);
        // Null when the id is not found in the layout or the view is not a ViewGroup.
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    private TickerView findTicker(ViewGroup group) {
        if (group != null) {
            // Returns the first TickerView child; deeper descendants are not searched.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TickerView) {
                    return (TickerView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Override
    public void show(Activity activity, ViewGroup group) {
        // A second show on the same container adds nothing, so each container holds at most one
        // ticker.
        if (group == null || findTicker(group) != null) {
            return;
        }
        TickerView ticker = new TickerView(activity);
        group.addView(ticker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The slot id is set after the view is attached, and ads are requested only at its first
        // resume.
        ticker.setSid(sid);
    }

    @Override
    public void hide(Activity activity, ViewGroup group) {
        TickerView ticker = findTicker(group);
        if (ticker != null) {
            ticker.release();
            group.removeView(ticker);
            // Forgetting the ticker means that one added later starts fresh with refreshAds.
            started.remove(ticker);
        }
    }

    @Override
    public void pause(Activity activity, ViewGroup group) {
        TickerView ticker = findTicker(group);
        if (ticker != null) {
            ticker.onPause();
        }
    }

    @Override
    public void resume(Activity activity, ViewGroup group) {
        TickerView ticker = findTicker(group);
        if (ticker == null) {
            return;
        }
        // Example: after show, the first resume calls refreshAds and records the ticker; after a
        // pause, the next resume only calls onRestart. The weak keys let a ticker whose container
        // is dropped without hide be collected.
        if (started.containsKey(ticker)) {
            ticker.onRestart();
        } else {
            started.put(ticker, Boolean.TRUE);
            ticker.refreshAds();
        }
    }
}
