package com.google.android.exoplayer2;

/** Stand-in for the player's timeline, a type in the listener's callbacks. */
public class Timeline {
}
