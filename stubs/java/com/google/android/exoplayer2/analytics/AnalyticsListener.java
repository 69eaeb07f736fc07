// Stand-in for ExoPlayer 2's AnalyticsListener in this project.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    default void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
    }

    /**
     * Holds only two of ExoPlayer's EventTime fields.
     */
    final class EventTime {
        public final long realtimeMs;
        public final int windowIndex;

        public EventTime(long realtimeMs, int windowIndex) {
            this.realtimeMs = realtimeMs;
            this.windowIndex = windowIndex;
        }
    }
}
