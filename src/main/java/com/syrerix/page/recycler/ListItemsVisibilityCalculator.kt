package com.syrerix.page.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll callbacks forwarded from a RecyclerView for visibility tracking.
 */
interface ListItemsVisibilityCalculator {
    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)

    /**
     * @param recyclerView recyclerView
     * @param dx 水平滚动像素
     * @param dy 垂直滚动像素
     */
    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)

    fun detachToSnapHelper()
}
