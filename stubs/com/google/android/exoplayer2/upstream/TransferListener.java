package com.google.android.exoplayer2.upstream;

/** Stand-in for the player's transfer listener, a type in the data source factories' constructors. */
public interface TransferListener {
}
