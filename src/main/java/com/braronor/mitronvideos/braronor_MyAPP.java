package com.braronor.mitronvideos;

import android.app.Application;

/**
 * The Application. The video adapters store the tapped position here before the ad shows and read
 * it when they open the swipe screen.
 */
public class braronor_MyAPP extends Application {

    /**
     * It is static, so it keeps only the last tap from any adapter.
     */
    public static int selectedPosition;
}
