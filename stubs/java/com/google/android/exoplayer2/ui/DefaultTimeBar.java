// Stand-in for ExoPlayer 2's DefaultTimeBar in this project: a plain view that reports touches as scrubbing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultTimeBar extends View implements TimeBar {
    private final CopyOnWriteArrayList<OnScrubListener> listeners = new CopyOnWriteArrayList<>();

    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addListener(OnScrubListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports position 0 for every scrub event and never draws, where ExoPlayer's time bar
        // maps the touch to a position.
        for (OnScrubListener l : listeners) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: l.onScrubStart(this, 0); break;
                case MotionEvent.ACTION_MOVE: l.onScrubMove(this, 0); break;
                case MotionEvent.ACTION_UP: l.onScrubStop(this, 0, false); break;
                case MotionEvent.ACTION_CANCEL: l.onScrubStop(this, 0, true); break;
            }
        }
        return true;
    }
}
