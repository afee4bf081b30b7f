package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for what Audience Network's ads share: a placement, a listener and a load that
 * AdNetwork.FACEBOOK answers.
 */
public abstract class LoadableAd<L extends AdListener> implements Ad {
    public final String placementId;
    public L listener;
    public boolean loaded;

    public LoadableAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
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
                // Every failure carries the message "No fill", whatever its code.
                listener.onError(this, new AdError(code, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Releases the ad: it is no longer loaded and its listener gets no further calls. */
    public void destroy() {
        listener = null;
        loaded = false;
    }
}
