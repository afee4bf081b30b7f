package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for Audience Network's interstitial. Loads are answered by AdNetwork.FACEBOOK; a shown
 * ad is displayed and dismissed at once.
 */
public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.FACEBOOK.answer(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        }, code -> {
            if (listener != null) {
                listener.onError(this, new AdError(code, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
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
