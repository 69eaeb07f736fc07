package com.syrerix.page.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells currentListener which page of a snapping list is active. When the list comes to rest (or
 * is first laid out), the snapped view is found through the SnapHelper; if it differs from the
 * active one, the old page gets disActive and the new one setActive. The first page reports
 * itself as its previous view, with previousPosition NO_POSITION.
 */
class RecyclerViewScrollerDetection : RecyclerView.OnScrollListener(), ListItemsVisibilityCalculator {
    var currentListener: OnSnapHelperCurrentListener? = null
    private var snapHelper: SnapHelper? = null
    private var recyclerView: RecyclerView? = null
    private var activeView: View? = null
    private var activePosition = RecyclerView.NO_POSITION

    fun attachToSnapHelper(snapHelper: SnapHelper) {
        this.snapHelper = snapHelper
    }

    fun addOnScrollListener(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(this)
    }

    override fun detachToSnapHelper() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
        snapHelper = null
        activeView = null
        activePosition = RecyclerView.NO_POSITION
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) findActive(recyclerView)
    }

    /**
     * RecyclerView also reports (0, 0) here after a layout that changed its children, which
     * catches the first page and a reloaded list without any scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) findActive(recyclerView)
    }

    private fun findActive(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper?.findSnapView(layoutManager)
        if (view == null) {
            // Empty list: the next page laid out starts afresh.
            activeView = null
            activePosition = RecyclerView.NO_POSITION
            return
        }
        val position = recyclerView.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || (view === activeView && position == activePosition)) return
        val previousView = activeView
        val previousPosition = activePosition
        activeView = view
        activePosition = position
        if (previousView != null && previousView !== view) currentListener?.disActive(previousView, previousPosition)
        currentListener?.setActive(view, position, previousView ?: view, previousPosition)
    }
}
