// Stand-in for ExoPlayer 2's MediaMetadata in this project (carries no fields: the app sets none).
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final class Builder {
        public MediaMetadata build() {
            return new MediaMetadata();
        }
    }
}
