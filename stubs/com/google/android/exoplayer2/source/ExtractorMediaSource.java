package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** Stand-in for the player's media source for a file at a URI. */
public class ExtractorMediaSource {
    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        // Only the URI is kept, unlike ExoPlayer.
        this.uri = uri;
    }

    /** The source's event listener. */
    public interface EventListener {
    }
}
