/*
 * Chooses the Interstitial that AppRatingPrompt tries first. An AdMob unit id in string resources
 * takes priority. Otherwise a Flurry factory is built once from the interstitial ad space name and
 * cached in the owner's adSource field, and later calls reuse it. Null means no source is
 * configured.
 */
package com.cyrilix.prompt;

import android.text.TextUtils;

import com.b.a.a.flurrybanner.AdSpaceNames;
import com.cyrilix.prompt.app.ads.AdmobInterstitialAd;
import com.cyrilix.prompt.app.ads.FlurryInterstitialFactory;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialFactory;

class DefaultAdSourceFactory implements InterstitialFactory {

    final AppRatingPrompt owner;

    DefaultAdSourceFactory(AppRatingPrompt owner) {
        this.owner = owner;
    }

    @Override
    public Interstitial create() {
        Interstitial ad;
        String admobUnitId = ResourceStrings.getStringOrDefault(owner.getActivity(), "admob_interstitial_unit_id_midl", null);
        if (!TextUtils.isEmpty(admobUnitId)) {
            ad = new AdmobInterstitialAd(admobUnitId);
        } else if (owner.adSource != null) {
            ad = owner.adSource.create();
        } else {
            String adunit = AdSpaceNames.getInterstitialAdSpace(owner.getActivity());
            if (!TextUtils.isEmpty(adunit)) {
                owner.adSource = new FlurryInterstitialFactory(adunit);
                ad = owner.adSource.create();
            } else {
                ad = null;
            }
        }
        return ad;
    }

}
