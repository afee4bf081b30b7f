package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Stand-in for the player's default data source factory over an HTTP one. */
public class DefaultDataSourceFactory {
    public final DefaultHttpDataSourceFactory baseFactory;

    public DefaultDataSourceFactory(Context context, TransferListener listener, DefaultHttpDataSourceFactory baseFactory) {
        this.baseFactory = baseFactory;
    }
}
