/*
 * Callbacks receiving the newly current view and position with the previous ones, or a detached
 * view.
 */
package com.syrerix.page.recycler

import android.view.View

interface OnSnapHelperCurrentListener {
    fun setActive(currentView: View?, position: Int, previousView: View, previousPosition: Int)

    fun disActive(detachedView: View?, detachedPosition: Int)
}
