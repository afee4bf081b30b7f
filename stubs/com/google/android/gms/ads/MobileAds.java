package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' start-up call; there is no SDK to start. */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
