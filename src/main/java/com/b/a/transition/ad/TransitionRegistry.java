/*
 * Maps each ad network to its transition options in a singleton that is filled when the class
 * loads. Backflip shows full screen with the placeholder out animation, and Middleflip uses the
 * overlay defaults.
 */
package com.b.a.transition.ad;

import com.b.a.transition.AdTask;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.OverlayMode;

import java.util.HashMap;
import java.util.Map;

public class TransitionRegistry {
    /**
     * Must stay above the static block that uses it, because static initializers run in source
     * order.
     */
    private static TransitionRegistry instance = new TransitionRegistry();

    static {
        TransitionOptions options;

        options = new TransitionOptions(OverlayMode.FULLSCREEN_FIT_XY);
        options.outAnimation = TransitionOptions.defaultAnimation;
        instance.putTransition(AdNetwork.Backflip, options);

        options = new TransitionOptions(OverlayMode.OVERLAY);
        instance.putTransition(AdNetwork.Middleflip, options);
    }

    private Map<AdNetwork, TransitionOptions> transitions = new HashMap<AdNetwork, TransitionOptions>();

    public static TransitionRegistry getInstance() {
        return instance;
    }

    public static void applyTransition(AdNetwork network, AdTask task) {
        TransitionOptions options = TransitionRegistry.getInstance().getTransition(network);
        // An unregistered network sets null options. The stored object is shared rather than
        // copied, so changes to it reach every later task.
        task.setTransitionOptions(options);
    }

    public TransitionOptions getTransition(AdNetwork network) {
        return transitions.get(network);
    }

    public void putTransition(AdNetwork network, TransitionOptions options) {
        transitions.put(network, options);
    }

}
