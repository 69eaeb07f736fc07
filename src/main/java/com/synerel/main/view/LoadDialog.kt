package com.synerel.main.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.synerel.main.R

/**
 * Single shared loading dialog. A new one replaces the one still shown, and dismissDialog closes it
 * and lets go of its context.
 */
object LoadDialog {

    private var mDialog: Dialog? = null

    private var context: Context? = null

    /**
     * 展示dialog
     */
    fun showLoadDialog(context: Context?) {
        // A null context shows nothing and leaves the previous dialog state untouched.
        if (context == null) {
            return
        }
        mDialog?.dismiss()
        this.context = context
        mDialog = Dialog(context, R.style.CenterCompatDialogTheme)
        val view: View = DialogUtils.showBottomDialog(R.layout.dialog_layout_show_load, context, mDialog!!, 0, Gravity.CENTER)
        val mImg = view.findViewById<ImageView>(R.id.id_img_load)
        Glide.with(context).asGif().load(R.drawable.img_load).into(mImg)
        // Neither outside touches nor the back key close it; only dismissDialog does.
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.setCancelable(false)
        mDialog?.show()
    }

    /**
     * 关闭弹框
     */
    fun dismissDialog() {
        if (mDialog != null) {
            mDialog!!.dismiss()
        }
        mDialog = null
        context = null
    }
}
