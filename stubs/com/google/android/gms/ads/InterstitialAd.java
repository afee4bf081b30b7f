/*
 * No full-screen activity is ever started, and the ad unit id is only stored.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' interstitial. Loads are answered by AdNetwork.ADMOB; a shown ad
 * opens and closes at once.
 */
public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.ADMOB.answer(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, code -> {
            if (listener != null) {
                listener.onAdFailedToLoad(code);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdNetwork.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
