package com.google.android.exoplayer2.trackselection;

/** Stand-in for the player's track selection array, a type in the listener's callbacks. */
public class TrackSelectionArray {
}
