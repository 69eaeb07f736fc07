/*
 * Binds a list of video entities into rows that show each entry's cover image, loaded by URL
 * through Glide into the cover view. Each bind also writes the entry's id, image URL and video URL
 * to the error log under the MXL tag.
 */
package com.synerel.main.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.VideoEntity

/**视频图片列表适配器**/
class VideoPagerAdapter(context: Context?) : BaseRecyclerAdapter<VideoEntity, VideoPagerAdapter.ViewHolder>() {
    private var mContext = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
        return ViewHolder(view)
    }

    /**
     * The holder looks up both the cover image and the video container once, so binding does not
     * search the view tree again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var id_img_cover: ImageView
        lateinit var mvideo: FrameLayout

        init {
            id_img_cover = itemView.findViewById(R.id.id_img_cover)
            mvideo = itemView.findViewById(R.id.mvideo)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = mList.get(position)
        Log.e("MXL", "ID:" + entity.id + "imgurl:" + entity.img_url + "videourl:" + entity.video_url)
        Glide.with(AppContext.get()).load(entity.img_url).into(holder.id_img_cover)
    }

}
