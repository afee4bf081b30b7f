package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Stand-in for Google Mobile Ads' native ad, for its image asset type. */
public class NativeAd {
    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
