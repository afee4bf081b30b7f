package com.google.android.exoplayer2;

/** Stand-in for the player's playback error, a type in the listener's callbacks. */
public class ExoPlaybackException {
}
