/*
 * Picks the Backflip network and shows its interstitial as an overlay whose out animation is the
 * library's default animation; every instance shares one static options object.
 */
package common.gadm.interstitial.adapter;

import com.b.a.transition.OverlayMode;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.ad.AdNetwork;

public class SGInterstitialBackflipAdapter extends SGAbstractInterstitialAdapter
{
	private static TransitionOptions showOptions;

	static {
		showOptions = new TransitionOptions(OverlayMode.OVERLAY);
		showOptions.outAnimation = TransitionOptions.defaultAnimation;
	}

	@Override
	protected TransitionOptions getAdShowOptions() {
		return showOptions;
	}

	@Override
	protected AdNetwork getAdType() {
		return AdNetwork.Backflip;
	}
}
