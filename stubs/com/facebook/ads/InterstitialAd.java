package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/** Stand-in for Audience Network's interstitial; a shown ad is displayed and dismissed at once. */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdNetwork.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
