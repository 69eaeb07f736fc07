/*
 * Feeds a ViewPager with wallpaper pages, inflating a fresh view per page and loading its image
 * through Glide. The entity's is_vague flag decides whether a page shows a blurred thumbnail or
 * the full image. vagueImg records a clicked position and calls notifyDataSetChanged. Because
 * getItemPosition always answers POSITION_NONE, the pager then drops and rebuilds every page, so
 * each page is bound again.
 */
package com.synerel.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.synerel.main.R
import com.renlabex.cms.AppContext
import com.renlabex.cms.net.model.vpn.WallPaperEntity
import com.renlabex.cms.utils.OnRecycleItemClickListener

import jp.wasabeef.glide.transformations.BlurTransformation

/**顶部轮播图适配器**/
class TopPagerAdapter(mList: List<WallPaperEntity>, private val listener: OnRecycleItemClickListener<WallPaperEntity>) : PagerAdapter() {
    private var mPaperList = mList
    var clickpos = -1;//保存被点击过的轮播图的position

    override fun getCount(): Int {
        return mPaperList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE tells the pager that no existing page is still valid, so any data change
        // recreates all pages and none keeps a stale image.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = position % mPaperList.size
        val view = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_layout_paper, null)
        val iv = view.findViewById<ImageView>(R.id.id_img_main_paper)
        val bar = view.findViewById<ProgressBar>(R.id.id_loadimg)
        if (position == clickpos) {
            Glide.with(AppContext.get()).load(mPaperList.get(realPosition).img_big)
                    .into(iv)
        } else {
            Glide.with(AppContext.get()).load(mPaperList.get(realPosition).img_big)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(40, 2)))//模糊显示
                    .into(iv)
        }
        val isVague = mPaperList.get(realPosition).is_vague
        // An is_vague of 1 selects the thumbnail blurred at radius 40 with sampling 2; null, 0 or
        // any other value shows the full-size image without blur.
        if (null != isVague && isVague == 1) {
            Glide.with(AppContext.get()).load(mPaperList.get(realPosition).img_thumb)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(40, 2)))//模糊显示
                    .into(iv)
        } else {
            Glide.with(AppContext.get()).load(mPaperList.get(realPosition).img_big)
                    .into(iv)
        }
        container.addView(view)
        return view
    }

    fun vagueImg(position: Int) {
        clickpos = position
        notifyDataSetChanged()
    }

}
