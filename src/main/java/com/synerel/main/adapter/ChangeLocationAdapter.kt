/*
 * Shows the server locations as rows with a flag, a country name and a latency, in one of three
 * modes held in STATUS. switchMode changes the mode and setPosition changes the highlighted row;
 * both call notifyDataSetChanged so every visible row is rebound. onBindViewHolder first sets the
 * icons and text for the current mode, then applies the latency colours. It then attaches a click
 * handler that, depending on the mode, membership (Utils.isMember) and the row's isBuy, either
 * opens payment through JumpUtils or calls the listener with the CountryEntity.
 */
package com.synerel.main.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.synerel.main.R
import com.renlabex.cms.common.base.BaseRecyclerAdapter
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener
import com.renlabex.cms.utils.Utils

class ChangeLocationAdapter(
    private var mContext: Context?, private var listener: OnRecycleItemClickListener<CountryEntity>
) : BaseRecyclerAdapter<CountryEntity, ChangeLocationAdapter.ChangeLocationHolder>() {
    /**
     * Index of the highlighted row, where -1 means none; it is only read in GLOBAL mode.
     */
    private var position = -1
    /**
     * Holds one of the companion constants. Any value other than GLOBAL or SPECIAL is handled by
     * the last branch in onBindViewHolder.
     */
    var STATUS = GLOBAL

    override fun getList(): List<CountryEntity> {
        return super.getList()
    }

    fun switchMode(status: Int) {
        STATUS = status
        notifyDataSetChanged()
    }

    fun setPosition(pos: Int){
        position = pos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeLocationHolder {

        return ChangeLocationHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_country, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ChangeLocationHolder, pos: Int) {
        val mData = mList[pos]
        if (STATUS == GLOBAL) {
            holder.mLeftIcon?.visibility = View.VISIBLE
            holder.mRightIcon?.visibility = View.VISIBLE
            holder.id_item_country_content?.visibility = View.GONE
            if (pos == position) {
                holder.mLeftIcon?.setBackgroundResource(R.drawable.select_country)
            } else {
                holder.mLeftIcon?.setBackgroundResource(R.drawable.no_select_country)
            }
            // The match is case-sensitive, so only exactly "VIP" shows the tag.
            if (mData.type.equals("VIP",false)){
                holder.id_tv_vip?.visibility = View.VISIBLE
            }else{
                holder.id_tv_vip?.visibility = View.GONE
            }
        } else if (STATUS == SPECIAL) {
            holder.mLeftIcon?.visibility = View.INVISIBLE
            holder.id_item_country_content?.visibility = View.VISIBLE
            holder.id_item_country_content?.setText(mData.country_content)
            val isPurchase = Utils.isMember()
            if (isPurchase) {
                holder.mRightIcon?.visibility = View.GONE
            } else {
                holder.mRightIcon?.visibility = View.VISIBLE
                holder.mRightIcon?.setImageResource(R.drawable.icon_premium)
            }
        } else {
            holder.mLeftIcon?.visibility = View.INVISIBLE
            holder.id_item_country_content?.visibility = View.VISIBLE
            holder.id_item_country_content?.setText(mData.country_content)
            holder.mRightIcon?.setImageResource(R.drawable.icon_premium)
        }
        // Concatenating with "" turns a null country into "null", which setCountryImg does not
        // match, so the flag is left as it was.
        setCountryImg(holder.id_item_country_national_flag_icon!!, "" + mData.country)
        holder.id_item_country_title?.setText(mData.country)

        // 按延迟显示信号强弱
        if (mData.delayed!=null && mData.delayed!! < 300) {
            holder.id_tv_delayed?.setTextColor(Color.parseColor("#22DBFD"))
            holder.mRightIcon?.setImageResource(R.drawable.image_xinhao)
        } else if (mData.delayed!=null && mData.delayed!! >= 300 && mData.delayed!! <= 400) {
            holder.id_tv_delayed?.setTextColor(Color.parseColor("#C1D851"))
            holder.mRightIcon?.setImageResource(R.drawable.image_xinhao_weak)
        } else if (mData.delayed != null) {
            holder.id_tv_delayed?.setTextColor(Color.parseColor("#FF2525"))
            holder.mRightIcon?.setImageResource(R.drawable.image_xinhao_worst)
        }

        // A null delay is shown as "nullms".
        holder.id_tv_delayed?.setText(mData.delayed.toString() + "ms")
        // The handler captures pos and mData from this bind, and STATUS is read at click time.
        holder.id_rl_item?.setOnClickListener { v ->
            if (STATUS == SPECIAL && !Utils.isMember()) {
                //跳转= 支付
                JumpUtils.PayVipJump()
            } else if (STATUS == VIP) {
                // If isBuy is null or empty in VIP mode, the click does nothing.
                if (TextUtils.isEmpty(mData.isBuy)) return@setOnClickListener
                //已购买(isBuy == "1")直接选择, 否则跳转支付
                if (TextUtils.equals(mData.isBuy,"1")){
                    listener.onItemClick(v,pos, mList[pos])
                }else{
                    JumpUtils.PayVipJump(mData.id)
                }
            } else {
                // This branch covers GLOBAL mode, SPECIAL mode for members, and any other STATUS.
                // It selects the row and logs an analytics event with the location id.
                listener.onItemClick(v, pos, mList[pos])
                EventUtils.onEvent("country_id_click", "" + mList[pos].id)
            }


        }

    }


    /**
     * Looks up each row view once when the holder is created. A field stays null if its id is
     * missing from item_country, and the adapter then skips it through safe calls, except for the
     * flag view, which is force-unwrapped.
     */
    class ChangeLocationHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var id_rl_item: RelativeLayout? = null
        var mRightIcon: ImageView? = null
        var mLeftIcon: ImageView? = null
        var id_item_country_national_flag_icon: ImageView? = null
        var id_item_country_title: TextView? = null
        var id_item_country_content: TextView? = null
        var id_tv_delayed: TextView? = null
        var id_tv_vip: TextView? = null

        init {
            id_rl_item = itemView.findViewById(R.id.id_rl_item)
            mRightIcon = itemView.findViewById(R.id.id_item_country_right_icon)
            mLeftIcon = itemView.findViewById(R.id.id_item_country_left_icon)
            id_item_country_national_flag_icon =
                itemView.findViewById(R.id.id_item_country_national_flag_icon)
            id_item_country_title = itemView.findViewById(R.id.id_item_country_title)
            id_item_country_content = itemView.findViewById(R.id.id_item_country_content)
            id_tv_delayed = itemView.findViewById(R.id.id_tv_delayed)
            id_tv_vip = itemView.findViewById(R.id.id_tv_vip)
        }
    }


    /**
     * Picks the flag by exact, case-sensitive name. An empty name or a name not listed leaves the
     * ImageView unchanged.
     */
    fun setCountryImg(imageView: ImageView, country: String) {
        if (TextUtils.isEmpty(country)) return
        when (country) {
            "United States" -> imageView.setImageResource(R.drawable.icon_united_states)
            "Sweden" -> imageView.setImageResource(R.drawable.icon_sweden)
            "United Kingdom" -> imageView.setImageResource(R.drawable.icon_united_kingdom)
            "Australia" -> imageView.setImageResource(R.drawable.icon_australia)
            "Netherlands" -> imageView.setImageResource(R.drawable.image_netheriands)
            "Ireland" -> imageView.setImageResource(R.drawable.icon_ireland)
            "Hongkong" -> imageView.setImageResource(R.drawable.icon_hongkong)
            "India" -> imageView.setImageResource(R.drawable.icon_india)
            "Japan" -> imageView.setImageResource(R.drawable.icon_japan)
            "Korea" -> imageView.setImageResource(R.drawable.icon_korea)
            "Singapore" -> imageView.setImageResource(R.drawable.icon_singapore)
            "Germany" -> imageView.setImageResource(R.drawable.icon_germany)
            "Brazil" -> imageView.setImageResource(R.drawable.icon_brazil)
            "Canada" -> imageView.setImageResource(R.drawable.icon_canada)
            "United Arab Emirates" -> imageView.setImageResource(R.drawable.icon_united_arab_emirates)
            "France" -> imageView.setImageResource(R.drawable.icon_france)

        }
    }

    /**
     * Mode codes for STATUS. GLOBAL is the default mode and the only one that shows the row
     * highlight and the VIP tag.
     */
    companion object {
        val GLOBAL = 1001
        val SPECIAL = 1002
        val VIP = 1003
    }
}
