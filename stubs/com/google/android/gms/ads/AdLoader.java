/*
 * Loads never reach a network, because AdNetwork.ADMOB decides each answer. The builder ignores
 * its context and ad unit id, and the native ad options are only stored.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import standin.AdNetwork;

/**
 * Stand-in for Google Mobile Ads' native ad loader and its builder. A load answered by
 * AdNetwork.ADMOB gives a native ad with a headline, a body and a call to action only.
 */
public class AdLoader {
    public final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdNetwork.ADMOB.answer(
                () -> builder.nativeAdListener.onUnifiedNativeAdLoaded(
                        new UnifiedNativeAd("Stand-in ad", "An ad of the stand-in network", "Open")),
                code -> {
                    if (builder.adListener != null) {
                        builder.adListener.onAdFailedToLoad(code);
                    }
                });
    }

    public static class Builder {
        public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        public NativeAdOptions options;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
