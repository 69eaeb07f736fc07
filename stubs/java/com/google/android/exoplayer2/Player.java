// Stand-in for ExoPlayer 2's Player in this project.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_ONE = 1;
}
