package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

/**
 * Stand-in for Audience Network's native ads. Loads are answered by AdNetwork.FACEBOOK; the
 * content is plain text with a call to action.
 */
public class NativeAdBase implements Ad {
    public final String placementId;
    public NativeAdListener listener;
    public boolean loaded;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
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

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return "Stand-in advertiser";
    }

    public String getAdBodyText() {
        return "An ad of the stand-in network";
    }

    public String getAdSocialContext() {
        return "Stand-in";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
