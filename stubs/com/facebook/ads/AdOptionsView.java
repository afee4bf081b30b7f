package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Audience Network's AdChoices view; it shows nothing. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
