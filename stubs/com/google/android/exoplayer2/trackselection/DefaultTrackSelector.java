package com.google.android.exoplayer2.trackselection;

/** Stand-in for the player's track selector. */
public class DefaultTrackSelector {
}
