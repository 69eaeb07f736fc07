/*
 * Callback for a tapped list item, giving its view, position and data.
 */
package com.renlabex.cms.utils;

import android.view.View;

public interface OnRecycleItemClickListener<T> {
    void onItemClick(View itemView, int postion, T data);

}
