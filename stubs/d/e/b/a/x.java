package d.e.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

import d.e.b.a.r0.e_2;

/** Stand-in for the video player's interface; b_2 is its event listener. */
public interface x {

    interface b_2 {
        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void b(boolean shuffleModeEnabled);

        void d();

        void a(f0 timeline, Object manifest, int reason);

        void a(TrackGroupArray trackGroups, e_2 trackSelections);

        void a(h error);

        void c(int reason);

        void a(v playbackParameters);
    }
}
