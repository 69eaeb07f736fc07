/*
 * Shows a list of protocol entries, each as one row with a name-and-description line, four
 * five-star ratings and a selected or unselected marker. Rows are filled from the inherited mList.
 * setPosition stores the index of the chosen row and redraws every row, and onBindViewHolder
 * compares each row's index with that stored value to pick the marker and background. A row tap
 * passes the entry to the listener and logs an event carrying the entry's id.
 */
package com.synerel.main.adapter

import android.content.Context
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
import com.renlabex.cms.net.model.vpn.ProtocolEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.OnRecycleItemClickListener

class SelcetProtocolAdapter : BaseRecyclerAdapter<ProtocolEntity, SelcetProtocolAdapter.ViewHolder> {
    private var mContext: Context? = null
    /**
     * Index of the highlighted row. The starting value of -1 matches no adapter position, since
     * positions start at 0, so no row is highlighted until setPosition is called. The name is
     * shadowed by the bind parameter, which is why the bind code reads this.position.
     */
    private var position = -1;
    private val listener: OnRecycleItemClickListener<ProtocolEntity>?

    constructor(context: Context?, listener: OnRecycleItemClickListener<ProtocolEntity>) : super() {
        mContext = context;
        this.listener = listener;
    }

    /**
     * Passing parent with attachToRoot false lets the inflated row take its layout params from the
     * RecyclerView without being added to it, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_layout_select_protocol, parent, false)
        return ViewHolder(view)
    }

    /**
     * There is no range check: any index that matches no row, such as -1, clears the highlight
     * everywhere. notifyDataSetChanged rebinds every visible row, so the old highlighted row is
     * reset and the new one is marked in a single pass.
     */
    fun setPosition(position: Int) {
        this.position = position;

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        var data = mList.get(position);
        // The label joins two fields with a hyphen, so protocol "P" and content "C" show as "P-C".
        viewHolder.id_tv_protocol_name_desc?.setText(data.protocol + "-" + data.content)

        // Each rating is turned into a string and matched against "1".."5", so a speed_to_connect
        // of 3 becomes "3" and fills the first three stars. Each of the four calls drives its own
        // group of five images in left-to-right order.
        setStars(
            viewHolder.id_img_connect_speed_one,
            viewHolder.id_img_connect_speed_two,
            viewHolder.id_img_connect_speed_three,
            viewHolder.id_img_connect_speed_four,
            viewHolder.id_img_connect_speed_five,
            data.speed_to_connect.toString()
        );
        setStars(
            viewHolder.id_img_speed_after_one,
            viewHolder.id_img_speed_after_two,
            viewHolder.id_img_speed_after_three,
            viewHolder.id_img_speed_after_four,
            viewHolder.id_img_speed_after_five,
            data.speed_after_connected.toString()
        );
        setStars(
            viewHolder.id_img_secuity_one,
            viewHolder.id_img_secuity_two,
            viewHolder.id_img_secuity_three,
            viewHolder.id_img_secuity_four,
            viewHolder.id_img_secuity_five,
            data.security.toString()
        );

        setStars(
            viewHolder.id_img_unblock_one,
            viewHolder.id_img_unblock_two,
            viewHolder.id_img_unblock_three,
            viewHolder.id_img_unblock_four,
            viewHolder.id_img_unblock_five,
            data.unblock.toString()
        );

        // Both branches set the icon and the background because holders are recycled. A holder
        // that last showed the selected row must be reset explicitly when it is reused for another
        // row.
        if (position == this.position) {
            viewHolder.id_img_selcet.setImageResource(R.drawable.icon_xuanzhong_18);
            viewHolder.itemView?.setBackgroundResource(R.drawable.shape_2d303b)
        } else {
            viewHolder.id_img_selcet.setImageResource(R.drawable.icon_weixuanzhong_18);
            viewHolder.itemView?.setBackgroundResource(R.color.transparent)
        }
        // The listener captures the bound position, and the entry is read from mList again when
        // the tap happens. Since setPosition rebinds every row, each row's captured position is
        // refreshed at that point. The tap itself does not change the highlight.
        viewHolder.itemView?.setOnClickListener { view: View ->
            listener?.onItemClick(view, position, mList.get(position))
            // Prefixing "" turns the id into a string, because the event call takes a string
            // value.
            EventUtils.onEvent("protocol_id_click", "" + mList.get(position).id);

        }
    }

    // Fills the first N of the five star images, N given as "1".."5"; other values leave them unchanged
    fun setStars(
        imageView1: ImageView,
        imageView2: ImageView,
        imageView3: ImageView,
        imageView4: ImageView,
        imageView5: ImageView,
        stars: String,
    ) {
        // An empty string leaves all five images as they were, just as an unmatched value does.
        if (!TextUtils.isEmpty(stars)) {
            // Each branch sets all five images, full up to the count and empty after it. This is
            // needed because a recycled holder may still show a higher count from an earlier row.
            when (stars) {
                "1" -> {
                    imageView1.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView2.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView3.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView4.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView5.setImageResource(R.drawable.image_wujiaoxing_empty);
                }

                "2" -> {
                    imageView1.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView2.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView3.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView4.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView5.setImageResource(R.drawable.image_wujiaoxing_empty);
                }

                "3" -> {
                    imageView1.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView2.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView3.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView4.setImageResource(R.drawable.image_wujiaoxing_empty);
                    imageView5.setImageResource(R.drawable.image_wujiaoxing_empty);
                }

                "4" -> {
                    imageView1.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView2.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView3.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView4.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView5.setImageResource(R.drawable.image_wujiaoxing_empty);
                }
                "5" -> {
                    imageView1.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView2.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView3.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView4.setImageResource(R.drawable.image_wujiaoxing_full);
                    imageView5.setImageResource(R.drawable.image_wujiaoxing_full);
                }

            }
        }
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets images and
     * text without searching the row's view tree. Each rating has five image fields, named one
     * through five, which are passed to setStars in that order.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        var id_ll_item: LinearLayout;
        var id_img_selcet: ImageView;

        var id_tv_protocol_name_desc: TextView;

        var id_img_connect_speed_one: ImageView;
        var id_img_connect_speed_two: ImageView;
        var id_img_connect_speed_three: ImageView;
        var id_img_connect_speed_four: ImageView;
        var id_img_connect_speed_five: ImageView;

        var id_img_speed_after_one: ImageView;
        var id_img_speed_after_two: ImageView;
        var id_img_speed_after_three: ImageView;
        var id_img_speed_after_four: ImageView;
        var id_img_speed_after_five: ImageView;

        var id_img_secuity_one: ImageView;
        var id_img_secuity_two: ImageView;
        var id_img_secuity_three: ImageView;
        var id_img_secuity_four: ImageView;
        var id_img_secuity_five: ImageView;

        var id_img_unblock_one: ImageView;
        var id_img_unblock_two: ImageView;
        var id_img_unblock_three: ImageView;
        var id_img_unblock_four: ImageView;
        var id_img_unblock_five: ImageView;

        constructor(itemView: View) : super(itemView) {
            // findViewById returns a platform type, and each field is declared non-null. Kotlin's
            // assignment check therefore makes a missing id in item_layout_select_protocol fail
            // when the holder is built rather than later during binding.
            id_ll_item = itemView.findViewById(R.id.id_ll_item);
            id_img_selcet = itemView.findViewById(R.id.id_img_selcet);

            id_tv_protocol_name_desc = itemView.findViewById(R.id.id_tv_protocol_name_desc);

            id_img_connect_speed_one = itemView.findViewById(R.id.id_img_connect_speed_one);
            id_img_connect_speed_two = itemView.findViewById(R.id.id_img_connect_speed_two);
            id_img_connect_speed_three = itemView.findViewById(R.id.id_img_connect_speed_three);
            id_img_connect_speed_four = itemView.findViewById(R.id.id_img_connect_speed_four);
            id_img_connect_speed_five = itemView.findViewById(R.id.id_img_connect_speed_five);

            id_img_speed_after_one = itemView.findViewById(R.id.id_img_speed_after_one);
            id_img_speed_after_two = itemView.findViewById(R.id.id_img_speed_after_two);
            id_img_speed_after_three = itemView.findViewById(R.id.id_img_speed_after_three);
            id_img_speed_after_four = itemView.findViewById(R.id.id_img_speed_after_four);
            id_img_speed_after_five = itemView.findViewById(R.id.id_img_speed_after_five);

            id_img_secuity_one = itemView.findViewById(R.id.id_img_secuity_one);
            id_img_secuity_two = itemView.findViewById(R.id.id_img_secuity_two);
            id_img_secuity_three = itemView.findViewById(R.id.id_img_secuity_three);
            id_img_secuity_four = itemView.findViewById(R.id.id_img_secuity_four);
            id_img_secuity_five = itemView.findViewById(R.id.id_img_secuity_five);

            id_img_unblock_one = itemView.findViewById(R.id.id_img_unblock_one);
            id_img_unblock_two = itemView.findViewById(R.id.id_img_unblock_two);
            id_img_unblock_three = itemView.findViewById(R.id.id_img_unblock_three);
            id_img_unblock_four = itemView.findViewById(R.id.id_img_unblock_four);
            id_img_unblock_five = itemView.findViewById(R.id.id_img_unblock_five);

        }
    }
}
