package com.facebook.ads;

/** Stand-in for Audience Network's settings; there are no test devices to name. */
public class AdSettings {
    /**
     * This is empty here, while the SDK records the hash as a test device.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
