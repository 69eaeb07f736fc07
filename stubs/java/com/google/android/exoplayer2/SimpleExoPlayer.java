// Stand-in for ExoPlayer 2's SimpleExoPlayer in this project: keeps the playlist, current item and
// play/pause state, and reports the first frame of each item to its analytics listeners (posted to
// the main looper); no media is decoded.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<AnalyticsListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource source;
    private int index, repeatMode;
    private boolean prepared, playWhenReady, frameRendered, released;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Ignores the context and builds no renderers or loaders, so nothing is decoded.
         */
        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    /** Replaces the playlist and goes back to its first item. */
    public void setMediaSource(MediaSource mediaSource) {
        source = mediaSource;
        index = 0;
        frameRendered = false;
        renderIfReady();
    }

    public void prepare() {
        prepared = !released;
        renderIfReady();
    }

    public void play() {
        playWhenReady = true;
        renderIfReady();
    }

    public void pause() {
        playWhenReady = false;
    }

    public boolean isPlaying() {
        return playWhenReady && prepared && getCurrentMediaItem() != null;
    }

    /**
     * An index past the playlist is stored as is and later gives a null item, where ExoPlayer
     * throws IllegalSeekPositionException.
     */
    public void seekToDefaultPosition(int windowIndex) {
        index = windowIndex;
        frameRendered = false;
        renderIfReady();
    }

    public int getCurrentWindowIndex() {
        return index;
    }

    /** The item at the current index, or null when the playlist has no such item. */
    public MediaItem getCurrentMediaItem() {
        MediaSource s = source;
        if (s instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource c = (ConcatenatingMediaSource) s;
            s = index < c.getSize() ? c.getMediaSource(index) : null;
        } else if (index != 0) {
            s = null;
        }
        return s instanceof ProgressiveMediaSource ? ((ProgressiveMediaSource) s).getMediaItem() : null;
    }

    public void release() {
        released = true;
        prepared = false;
        playWhenReady = false;
        listeners.clear();
    }

    private void renderIfReady() {
        MediaItem item = getCurrentMediaItem();
        if (!prepared || frameRendered || item == null) return;
        frameRendered = true;
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(System.currentTimeMillis(), index);
        main.post(() -> {
            // Passes the MediaItem as the output and 0 as render time, where ExoPlayer passes the
            // video surface and a real time.
            for (AnalyticsListener l : listeners) l.onRenderedFirstFrame(time, item, 0);
        });
    }
}
