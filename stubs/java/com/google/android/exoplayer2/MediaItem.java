// Stand-in for ExoPlayer 2's MediaItem in this project.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    /**
     * ExoPlayer's MediaItem has no such field; it keeps the URI in nested playback properties.
     */
    public final Uri uri;
    public final MediaMetadata mediaMetadata;

    private MediaItem(Uri uri, MediaMetadata mediaMetadata) {
        this.uri = uri;
        this.mediaMetadata = mediaMetadata;
    }

    public static final class Builder {
        private Uri uri;
        private MediaMetadata mediaMetadata = new MediaMetadata();

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, mediaMetadata);
        }
    }
}
