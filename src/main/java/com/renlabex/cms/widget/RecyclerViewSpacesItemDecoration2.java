/*
 * Leaves the first two adapter positions without offsets. From position 2 on, it adds 40 px on the
 * left of even positions and 40 px on the right of odd ones.
 */
package com.renlabex.cms.widget;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSpacesItemDecoration2 extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Log.d("wxw", "adapterPos" + parent.getChildAdapterPosition(view));
        Log.d("wxw", "layoutPos" + parent.getChildLayoutPosition(view));
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // For example, position 4 gets left 40 and position 5 gets right 40. A view with no
        // adapter position (-1) gets no offset.
        if (childAdapterPosition > 1){
            if (childAdapterPosition % 2 == 0){
                outRect.left = 40;
            }else {
                outRect.right = 40;
            }
        }
    }
}
