package com.google.android.exoplayer2.upstream;

/** Stand-in for the player's HTTP data source factory. */
public class DefaultHttpDataSourceFactory {
    public final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }
}
