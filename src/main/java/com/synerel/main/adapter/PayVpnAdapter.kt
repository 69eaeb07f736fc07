/*
 * Shows purchase plans in a list and keeps one row selected by position. A tap on a row logs a
 * price_click event with that plan's goodsId, stores the position through setSelectView and
 * redraws the whole list. During that redraw the row at the stored position gets the selected
 * styling and is passed to the listener as the chosen plan. The listener therefore fires whenever
 * the selected row is bound, including the first bind of position 1 before any tap, and not only
 * on taps.
 */
package com.synerel.main.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.MemberEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener

class PayVpnAdapter(context: Context?,private val listener: OnRecycleItemClickListener<MemberEntity.ProductDetail>) :
    BaseRecyclerAdapter<MemberEntity.ProductDetail, PayVpnAdapter.ViewHolder>() {
    private var mContext: Context? = null
    /**
     * Starts at 1, the same row that gets the popular badge, so the second plan is preselected;
     * with fewer than two items no row matches, so nothing is styled as selected or reported.
     */
    private var mPosition = 1



    init {
        mContext = context
    }

    /**
     * A change of selection restyles two rows, so the full list is redrawn, and binding the new
     * position then calls the listener.
     */
    fun setSelectView(position: Int){
        mPosition = position
        notifyDataSetChanged()
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id_item_view: LinearLayout = itemView.findViewById(R.id.id_item_view)
        var id_vip_time: TextView = itemView.findViewById(R.id.id_vip_time)
        var id_vip_money: TextView = itemView.findViewById(R.id.id_vip_money)
        var id_pay_desc: TextView = itemView.findViewById(R.id.id_pay_desc)
        var id_img_popular: ImageView = itemView.findViewById(R.id.id_img_popular)
        var id_rl_top: LinearLayout = itemView.findViewById(R.id.id_rl_top)
        var id_view_line: View = itemView.findViewById(R.id.id_view_line)
        var id_tv_save: TextView = itemView.findViewById(R.id.id_tv_save)
        init {
            id_item_view?.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder has no settled
                // position, and the upper bound keeps the mList lookup in range.
                var position = adapterPosition
                if (position >= 0 && position < mList.size) {
                    EventUtils.onEvent("price_click", mList[position].goodsId.toString())
                    setSelectView(position)
                    notifyDataSetChanged()
                }

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_vip_price, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = mList[position]
        holder.id_vip_time.text = "${item.title}"
        // The savings label shows only for a non-empty buttonText; the GONE branch hides a label
        // left over on a recycled holder.
        if (!TextUtils.isEmpty(item?.buttonText)) {
            holder.id_tv_save.visibility = View.VISIBLE
            holder.id_tv_save.text = "${item?.buttonText}"
        }else{
            holder.id_tv_save.visibility = View.GONE
        }
        // fen is read as an integer: for example "499" shows "$" followed by cash, while "0" shows
        // the fixed Annual VIP label, so cash and not fen supplies the shown amount.
        if (!TextUtils.isEmpty(item?.fen)){
            if (item?.fen!!.toInt()>0){
                holder.id_vip_money.text = "\$${item.cash}"
            }else{
                holder.id_vip_money.text = "Annual VIP"
            }
        }
        holder.id_pay_desc.text = "${item?.payDesc}"
        // Both branches set the same four view properties, so a recycled holder never keeps the
        // look of the other state.
        if (position == mPosition){

            holder.id_item_view.background = mContext?.getDrawable(R.drawable.shape_price_select)
            holder.id_rl_top.background = mContext?.getDrawable(R.drawable.shape_ffffff_r10)
            holder.id_view_line.visibility = View.GONE
            holder.id_vip_time.setTextColor(Color.parseColor("#333333"))
            listener.onItemClick(holder.itemView,position,item)
        }else{
            holder.id_item_view.background = mContext?.getDrawable(R.drawable.shape_price_no_select)
            holder.id_rl_top.background = null
            holder.id_view_line.visibility = View.VISIBLE
            holder.id_vip_time.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // The popular badge depends only on position 1, whatever the selection or item content;
        // INVISIBLE keeps the badge's layout space.
        if (position == 1){
            holder.id_img_popular?.visibility = View.VISIBLE
        }else{
            holder.id_img_popular?.visibility = View.INVISIBLE
        }
    }


}
