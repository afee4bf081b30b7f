package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video player. It decodes and shows nothing, but reports its states to its
 * listeners as a player does, posted on the main looper: with a source and play-when-ready set it
 * goes from idle to buffering and ready. After release it reports nothing.
 */
public class SimpleExoPlayer implements Player {
    public final List<Player.EventListener> listeners = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExtractorMediaSource source;
    public int repeatMode;
    public int state = STATE_IDLE;
    public boolean playWhenReady;
    public boolean released;

    public void prepare(ExtractorMediaSource source) {
        this.source = source;
        update();
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void release() {
        released = true;
    }

    private void update() {
        if (source == null) {
            return;
        }
        // Leaves idle only with play-when-ready set; ExoPlayer buffers and gets ready after
        // prepare alone.
        if (state == STATE_IDLE && playWhenReady) {
            report(STATE_BUFFERING);
            report(STATE_READY);
        } else if (state != STATE_IDLE) {
            report(state);
        }
    }

    private void report(final int newState) {
        state = newState;
        final boolean ready = playWhenReady;
        handler.post(() -> {
            if (!released) {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(ready, newState);
                }
            }
        });
    }
}
