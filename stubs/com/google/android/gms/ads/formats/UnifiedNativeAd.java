package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Stand-in for Google Mobile Ads' unified native ad. The stand-in's ads have no icon, rating or
 * advertiser.
 */
public class UnifiedNativeAd {
    public final String headline, body, callToAction;

    public UnifiedNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    /** The listener that gets a loaded native ad. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
