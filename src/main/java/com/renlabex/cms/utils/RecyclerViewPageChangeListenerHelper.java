/*
 * Turns RecyclerView scroll events into page changes for a list paged by a SnapHelper. Scroll
 * deltas and state changes are passed on as they arrive. When scrolling stops, the adapter
 * position of the view the SnapHelper would snap to is reported through onPageSelected, but only
 * if it differs from the position reported last. The helper must be added to the RecyclerView as a
 * scroll listener, and the SnapHelper must be the one attached to that list.
 */
package com.renlabex.cms.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class RecyclerViewPageChangeListenerHelper extends RecyclerView.OnScrollListener {
    /**
     * Starts at -1 so that the first idle state always reports a page, including page 0.
     */
    private int oldPosition = -1;
    private SnapHelper snapHelper;
    private OnPageChangeListener onPageChangeListener;

    public RecyclerViewPageChangeListenerHelper(SnapHelper snapHelper, OnPageChangeListener onPageChangeListener) {
        this.snapHelper = snapHelper;
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View view = snapHelper.findSnapView(layoutManager);
        // Falls back to 0 when there is no snap view, e.g. an empty list; starting from -1, the
        // first idle state of an empty list then reports page 0 once.
        int position = 0;
        if (view != null) {
            position = layoutManager.getPosition(view);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && oldPosition != position) {
                oldPosition = position;
                onPageChangeListener.onPageSelected(oldPosition);
            }
        }
    }

    public interface OnPageChangeListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);

        void onPageSelected(int position);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }
}
