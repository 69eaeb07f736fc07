/*
 * Lists wallpaper entries as rounded image tiles, each showing its thumbnail blurred at radius 40
 * through Glide. Tapping a tile hands the tapped view, its index and its entity to the listener
 * supplied at construction, and any further action is left to that listener.
 */
package com.synerel.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.WallPaperEntity
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.RoundImageView

import jp.wasabeef.glide.transformations.BlurTransformation

/**背景列表适配器**/
class WallPaperAdapter(context: Context?, private val listener: OnRecycleItemClickListener<WallPaperEntity>) : BaseRecyclerAdapter<WallPaperEntity, WallPaperAdapter.ViewHolder>() {
    private var mContext = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_layout_wall_paper, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var id_img_paper: RoundImageView

        init {
            // Looked up once per holder, so each bind only swaps the image and the click listener.
            id_img_paper = itemView.findViewById(R.id.id_img_paper)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = mList.get(position)
        Glide.with(AppContext.get()).load(entity.img_thumb)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(40)))//模糊显示
                .into(holder.id_img_paper)
        // The listener receives the position and entity captured when this holder was last bound,
        // and it is replaced on each rebind.
        holder.id_img_paper.setOnClickListener {
            listener.onItemClick(it, position, entity)
        }
    }
}
