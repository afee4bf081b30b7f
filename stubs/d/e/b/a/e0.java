package d.e.b.a;

import android.os.Handler;
import android.os.Looper;

import d.e.b.a.p0.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player. It decodes and shows nothing, but reports its states to its
 * listeners as a player does, posted on the main looper: with a source and play-when-ready set it
 * goes from idle (1) to buffering (2) and ready (3). After release it reports nothing.
 * a(f) prepares a source, a(int) sets the repeat mode, a(b_2) adds and b(b_2) removes a listener,
 * a(boolean) sets play-when-ready and D() reads it, a() releases.
 */
public class e0 implements x {
    public final List<x.b_2> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public f source;
    public int repeatMode;
    public int state = 1;
    public boolean playWhenReady;
    public boolean released;

    public void a(f source) {
        this.source = source;
        update();
    }

    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void a(x.b_2 listener) {
        listeners.add(listener);
    }

    public void b(x.b_2 listener) {
        listeners.remove(listener);
    }

    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public boolean D() {
        return playWhenReady;
    }

    public void a() {
        released = true;
    }

    private void update() {
        if (source == null) {
            return;
        }
        if (state == 1 && playWhenReady) {
            report(2);
            report(3);
        } else if (state != 1) {
            report(state);
        }
    }

    private void report(final int newState) {
        state = newState;
        final boolean ready = playWhenReady;
        handler.post(() -> {
            if (!released) {
                for (x.b_2 listener : new ArrayList<>(listeners)) {
                    listener.a(ready, newState);
                }
            }
        });
    }
}
