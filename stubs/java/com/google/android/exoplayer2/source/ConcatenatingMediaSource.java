// Stand-in for ExoPlayer 2's ConcatenatingMediaSource in this project: a playlist of media sources.
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

/**
 * A synchronized list of sources only; unlike ExoPlayer's, it loads no media.
 */
public class ConcatenatingMediaSource implements MediaSource {
    private final List<MediaSource> sources = new ArrayList<>();

    public synchronized void addMediaSource(MediaSource mediaSource) {
        sources.add(mediaSource);
    }

    public synchronized void removeMediaSourceRange(int fromIndex, int toIndex) {
        sources.subList(fromIndex, toIndex).clear();
    }

    public synchronized int getSize() {
        return sources.size();
    }

    public synchronized MediaSource getMediaSource(int index) {
        return sources.get(index);
    }
}
