/*
 * Feeds a two-page intro carousel: each page shows a background drawable picked by position from
 * bannerBgImg, two fixed description lines and a pair of indicator dots. The dot for the current
 * page gets the white shape and the other dot gets the grey oval. The page count comes from the
 * drawable list, so the list and the when branches in onBindViewHolder must stay in step.
 */
package com.synerel.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseRecyclerAdapter

class GuestAdapter(context: Context?): BaseRecyclerAdapter<Any, GuestAdapter.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Order matters: index 0 goes with the streaming text and index 1 with the IP text in
     * onBindViewHolder, and the list's size also sets getItemCount.
     */
    private var bannerBgImg = listOf(
        R.drawable.image_ultra_fast_streaming,
        R.drawable.image_hide_your_ip
    )
    init {
       mContext = context
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id_img_center_bg: ImageView = itemView.findViewById(R.id.id_img_center_bg)
        var id_tv_desc1: TextView = itemView.findViewById(R.id.id_tv_desc1)
        var id_tv_desc2: TextView = itemView.findViewById(R.id.id_tv_desc2)
        var id_tv_indicator_01: TextView = itemView.findViewById(R.id.id_tv_indicator_01)
        var id_tv_indicator_02: TextView = itemView.findViewById(R.id.id_tv_indicator_02)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout_guest, parent, false)
        return ViewHolder(view)
    }

    /**
     * Dot example: at position 1 the first dot takes the grey oval and the second takes the white
     * shape, which marks the second page as current.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.id_img_center_bg.setBackgroundResource(bannerBgImg[position])
        // Only positions 0 and 1 have branches, so any other position would get just the
        // background image and no new text or dot state.
        when(position) {
            0 -> {
                holder.id_tv_desc1.text = "Ultra-fast streaming"
                holder.id_tv_desc2.text = "Advanced security and complete privacy"
                holder.id_tv_indicator_01.setBackgroundResource(R.drawable.shape_white_ovia)
                holder.id_tv_indicator_02.setBackgroundResource(R.drawable.shape_79838f_oval)
            }
            1 -> {
                holder.id_tv_desc1.text = "Hide your lP & Stable connection"
                holder.id_tv_desc2.text = "Full access to 1500 Servers in 20+ countries"
                holder.id_tv_indicator_01.setBackgroundResource(R.drawable.shape_79838f_oval)
                holder.id_tv_indicator_02.setBackgroundResource(R.drawable.shape_white_ovia)
            }
        }

    }

    override fun getItemCount(): Int {
       return bannerBgImg.size
    }
}
