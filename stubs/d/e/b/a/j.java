package d.e.b.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Stand-in for the video player's factory. */
public class j {
    public static e0 a(Context context, DefaultTrackSelector trackSelector) {
        return new e0();
    }
}
