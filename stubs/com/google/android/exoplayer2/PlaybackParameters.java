package com.google.android.exoplayer2;

/** Stand-in for the player's playback parameters, a type in the listener's callbacks. */
public class PlaybackParameters {
}
