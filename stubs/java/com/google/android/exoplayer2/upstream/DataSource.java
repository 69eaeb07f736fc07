// Stand-in for ExoPlayer 2's DataSource in this project (nothing is read: the stand-in player renders no media).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
