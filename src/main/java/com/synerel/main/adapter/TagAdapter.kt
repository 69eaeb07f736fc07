/*
 * Shows tag names as a single-selection list: the row whose index equals the position field gets
 * the filled background, and every other row gets the outlined one. Taps only reach the listener;
 * the selection moves when a caller then invokes setPosition.
 */
package com.synerel.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.TagEntity
import com.renlabex.cms.utils.OnRecycleItemClickListener

/**背景分类适配器**/
class TagAdapter(context: Context?, private val listener: OnRecycleItemClickListener<TagEntity>) : BaseRecyclerAdapter<TagEntity, TagAdapter.ViewHolder>() {
    private var mContext = context
    internal var position = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout_tags, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var id_tv_tag: TextView

        init {
            id_tv_tag = itemView.findViewById(R.id.id_tv_tag)
        }
    }

    fun setPosition(pos: Int) {
        position = pos
        // Redraws every row, because both the previously selected row and the newly selected one
        // must switch background; index 0 is selected until the first call.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val entity = mList.get(pos)
        holder.id_tv_tag?.text = entity.name
        if (pos == position) {
            holder.id_tv_tag?.setBackgroundResource(R.drawable.shape_ff9d0d_r25)
        } else {
            holder.id_tv_tag?.setBackgroundResource(R.drawable.shape_touming_stoke_474747)
        }
        // The index and item are those of this bind, and a later bind of the same holder replaces
        // this listener.
        holder.id_tv_tag?.setOnClickListener {
            if (listener != null) {
                listener?.onItemClick(it, pos, mList.get(pos))
            }
        }
    }

}
