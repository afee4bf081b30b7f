package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's native ads; the content is plain text with a call to action.
 */
public class NativeAdBase extends LoadableAd<NativeAdListener> {

    public NativeAdBase(Context context, String placementId) {
        super(context, placementId);
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        // Fixed text, not the loaded ad's name.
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
