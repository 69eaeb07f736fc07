/*
 * Shows a list of apps, each row with its label, icon and a checkbox, and reports checkbox changes
 * back through a Boolean click listener. On binding, a row's checked state comes from the shared
 * AppsPackageImp.hashMap, keyed by package name. Toggles are stored in checkStatus by position
 * before the listener is called. initCheck only covers the indices present when it runs, so it
 * should be called after the list is filled.
 */
package com.synerel.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.AppsInfo
import com.renlabex.cms.utils.AppsPackageImp
import com.renlabex.cms.utils.OnRecycleItemClickListener

class AppsAdapter(
    private var mContext: Context?, private var listener: OnRecycleItemClickListener<Boolean>,
) : BaseRecyclerAdapter<AppsInfo, AppsAdapter.ChangeLocationHolder>() {

    /**
     * Checked state keyed by row index, not by package name, so it no longer lines up with the
     * rows if the list is reordered or replaced.
     */
    var checkStatus: MutableMap<Int, Boolean> = HashMap()

    fun initCheck(flag: Boolean) {
        // An empty list adds nothing, and entries beyond a shorter new list are kept.
        for (i in mList.indices) {
            checkStatus[i] = flag
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeLocationHolder {

        return ChangeLocationHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_layout_apps, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChangeLocationHolder, pos: Int) {
        val mData = mList[pos]
        holder.id_tv_app_name?.setText(mData.label)
        holder.id_img_app_icon?.setImageDrawable(mData.icon)

        // 未记录的应用默认视为选中
        val mHashMap = AppsPackageImp.hashMap
        // A null map or a package missing from it gives true; for example, an app that is not in
        // the map binds as checked with icon_xuanzhong.
        val flag = mHashMap?.get(mData.package_name) ?: true
        // The listener is attached in init, so these setChecked calls also run it whenever they
        // change the state, updating checkStatus and notifying the listener during binding.
        if (!flag) {
            holder.id_img_select?.setChecked(false)
            holder.id_img_select?.setBackgroundResource(R.drawable.icon_weixuanzhong)
        } else {
            holder.id_img_select?.setChecked(true)
            holder.id_img_select?.setBackgroundResource(R.drawable.icon_xuanzhong)
        }


    }

    inner class ChangeLocationHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var id_tv_app_name: TextView? = itemView.findViewById(R.id.id_tv_app_name)
        var id_img_app_icon: ImageView? = itemView.findViewById(R.id.id_img_app_icon)
        var id_img_select: CheckBox? = itemView.findViewById(R.id.id_img_select)

        init {
            id_img_select?.setOnCheckedChangeListener { _, isChecked ->
                if (adapterPosition >= 0 && adapterPosition < mList.size) {
                    if (isChecked) {
                        id_img_select?.setBackgroundResource(R.drawable.icon_xuanzhong)
                    } else {
                        id_img_select?.setBackgroundResource(R.drawable.icon_weixuanzhong)
                    }
                    checkStatus[position] = isChecked
                    listener.onItemClick(id_img_select, position, isChecked)
                }
            }
        }


    }


}
