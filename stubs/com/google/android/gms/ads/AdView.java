package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' banner view. A load is answered by AdNetwork.ADMOB to the
 * listener. It shows nothing.
 */
public class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unset size or unit is not checked; the SDK throws.
     */
    public void loadAd(AdRequest request) {
        AdNetwork.ADMOB.answer(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }, code -> {
            if (listener != null) {
                listener.onAdFailedToLoad(code);
            }
        });
    }
}
