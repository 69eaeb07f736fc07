// Stand-in for ExoPlayer 2's TimeBar in this project.
package com.google.android.exoplayer2.ui;

/**
 * Declares only the listener methods of ExoPlayer's TimeBar.
 */
public interface TimeBar {
    void addListener(OnScrubListener listener);

    void removeListener(OnScrubListener listener);

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
