package com.google.android.exoplayer2.source;

/** Stand-in for the player's track groups, a type in the listener's callbacks. */
public class TrackGroupArray {
}
