/*
 * Picks the Middleflip network and shows its interstitial as an overlay, with one static options
 * object that all instances share and no animation set here.
 */
package common.gadm.interstitial.adapter;

import com.b.a.transition.OverlayMode;
import com.b.a.transition.TransitionOptions;
import com.b.a.transition.ad.AdNetwork;

public class SGInterstitialMiddleflipAdapter extends SGAbstractInterstitialAdapter
{
	private static TransitionOptions showOptions;
	
	static {
		showOptions = new TransitionOptions(OverlayMode.OVERLAY);
	}
	
	@Override
	protected TransitionOptions getAdShowOptions() {
		return showOptions;
	}

	@Override
	protected AdNetwork getAdType() {
		return AdNetwork.Middleflip;
	}
}
