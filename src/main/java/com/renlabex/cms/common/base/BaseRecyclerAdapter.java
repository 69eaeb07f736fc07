/*
 * Keeps adapter items in one mutable list that subclasses read directly and callers reach through
 * getList(). Every mutating method here refreshes with notifyDataSetChanged, so the RecyclerView
 * rebinds all rows.
 */
package com.renlabex.cms.common.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类, 数据保存在 mList
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mList = new ArrayList<>();

    public List<T> getList() {
        // Returns the live list, not a copy. Changes made through it appear only after a notify
        // call.
        return mList;
    }

    /**
     * 追加数据并刷新, null 不追加
     */
    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Runs even when list is null, so a null append still triggers a redraw.
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 越界返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
