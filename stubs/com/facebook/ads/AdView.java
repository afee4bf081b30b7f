package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Audience Network's banner view; it shows nothing. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * This is empty here, so no banner loads and no listener hears back, unlike the SDK.
     */
    public void loadAd() {
    }
}
