/*
 * Builds and shows the app's popup dialogs. Each show function creates a Dialog with a theme,
 * passes it to showBottomDialog to inflate a layout, fill the screen width and set gravity, then
 * looks up its buttons on the returned view and wires their clicks. Button lookups use safe calls,
 * so a view missing from a layout simply gets no listener. Click handlers dismiss the dialog, open
 * another screen through JumpUtils, or hand control back to a listener the caller passed in. Some
 * dialogs show an IronSource interstitial, when one is ready, as soon as they close.
 */
package com.synerel.main.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ironsource.mediationsdk.IronSource
import com.synerel.main.R
import com.synerel.main.interface_.DialogListener
import com.renlabex.cms.AppContext
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.model.uc.UserInfo
import com.renlabex.cms.net.model.vpn.NoticeEntity
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.PhoneUtils

object DialogUtils {
    /**
     * Despite the name, the gravity argument decides the position. The function only prepares the
     * window; callers must still call show on the dialog. It returns the inflated root so callers
     * can find child views.
     */
    fun showBottomDialog(
        layoutResID: Int,
        context: Context,
        dialog: Dialog,
        animation: Int,
        gravity: Int
    ): View {
        val view = View.inflate(context, layoutResID, null)
        dialog.setContentView(view)
        val window = dialog.window
        window?.setGravity(gravity)
        val layoutParams = window?.attributes
        // Clearing the decor view's padding lets the content reach the window edges, so the width
        // set below really spans the screen.
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The width comes from the application context's screen metrics, not from the passed
        // context.
        layoutParams?.width = PhoneUtils.getScreenWidth(AppContext.get())
        // Only TOP dialogs also take the full screen height; other gravities keep the height the
        // layout and theme give them.
        if (gravity == Gravity.TOP) {
            layoutParams?.height = PhoneUtils.getScreenHeight(AppContext.get())
        }
        window?.attributes = layoutParams
        // A value of 0 or less keeps the theme's window animations. Every caller in this object
        // passes 0.
        if (animation > 0)
            window?.setWindowAnimations(animation)
        return view
    }

    fun showProtectYourPrivacy(context: Activity){
        val dialog = Dialog(context,R.style.BottomCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_protect_your_privacy, context, dialog,0,Gravity.CENTER)
        val close = view.findViewById<ImageView>(R.id.id_img_close)
        val premium = view.findViewById<ImageView>(R.id.id_img_premium_aunual_access)

        // Dismissing first fires the dismiss listener below, so an interstitial may open before
        // the purchase screen does.
        premium?.setOnClickListener {
            dialog.dismiss()
            JumpUtils.PayVipJump()
        }

        close?.setOnClickListener {
            dialog.dismiss()
        }

        // This runs on every way of closing: close button, premium button, outside tap or back
        // press.
        dialog.setOnDismissListener {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showFastestLine(context: Activity){
        val dialog = Dialog(context,R.style.BottomCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_fastest_line, context, dialog,0,Gravity.CENTER)
        val close = view.findViewById<ImageView>(R.id.id_img_close)
        val premium = view.findViewById<ImageView>(R.id.id_img_premium_aunual_access)

        // Here the purchase screen opens before the dismiss, and this dialog has no interstitial
        // listener.
        premium?.setOnClickListener {
            JumpUtils.PayVipJump()
            dialog.dismiss()
        }

        close?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showMyAccount(context: Activity){
        val dialog = Dialog(context,R.style.BottomCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_my_account, context, dialog,0,Gravity.BOTTOM)

        val close = view.findViewById<ImageView>(R.id.id_img_close)
        val account = view.findViewById<TextView>(R.id.id_tv_account)
        val device = view.findViewById<TextView>(R.id.id_tv_device)
        val userName = view.findViewById<TextView>(R.id.id_tv_user_name)
        val signIn = view.findViewById<TextView>(R.id.id_tv_sign_in)
        val signUp = view.findViewById<TextView>(R.id.id_tv_sign_up)

        val mUserInfoData: UserInfo? = SettingPreference.getUserInfoData()
        // With no stored user info the function returns before show, so the inflated dialog is
        // never displayed.
        if (mUserInfoData==null) return
        // A non-empty account is treated as signed in: the name is shown and sign-in becomes
        // "Switch User". Otherwise both buttons stay visible. Both buttons open the same sign-in
        // screen.
        if (!TextUtils.isEmpty(mUserInfoData.account)) {
            signIn?.visibility = View.VISIBLE
            signUp?.visibility = View.GONE
            userName?.text = mUserInfoData.account
            signIn?.text = "Switch User"
        } else {
            signUp?.visibility = View.VISIBLE
            signIn?.visibility = View.VISIBLE
            signIn?.text = "Sign In"
        }

        signIn?.setOnClickListener {
            dialog.dismiss()
            JumpUtils.SignJump()
        }

        signUp?.setOnClickListener {
            dialog.dismiss()
            JumpUtils.SignJump()
        }
        close?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showAdTrip(context: Activity,listener: View.OnClickListener,listener2: View.OnClickListener){
        val dialog = Dialog(context,R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_ad_trip, context, dialog,0,Gravity.CENTER)

        val not = view.findViewById<TextView>(R.id.id_tv_not_need)
        val watch = view.findViewById<TextView>(R.id.id_tv_watch_ad)

        // Each button dismisses first, then passes the clicked view to the caller's listener. An
        // outside tap or back press closes the dialog without calling either listener.
        not?.setOnClickListener{
            dialog.dismiss()
            listener.onClick(it)
        }
        watch?.setOnClickListener {
            dialog.dismiss()
            listener2.onClick(it)
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }


    fun showRestorePurchase(context: Activity){
        val dialog = Dialog(context,R.style.BottomCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_restore_purchase, context, dialog,0,Gravity.BOTTOM)

        val back = view.findViewById<ImageView>(R.id.id_img_back)
        val give = view.findViewById<ImageView>(R.id.id_img_give_feed)

        give?.setOnClickListener {
            JumpUtils.FeedJump()
            dialog.dismiss()
        }
        back?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showNoticeDialog(context: Context, entity: NoticeEntity){
        val dialog = Dialog(context,R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_notice, context, dialog,0,Gravity.CENTER)
        
        val title = view.findViewById<TextView>(R.id.id_tv_title)
        val content = view.findViewById<TextView>(R.id.id_tv_content)
        val ok = view.findViewById<TextView>(R.id.id_tv_ok)
        val close = view.findViewById<ImageView>(R.id.id_img_close)

        title.text = entity.title?:""
        content.text = entity.body?:""

        close?.setOnClickListener {
            dialog.dismiss()
        }

        ok?.setOnClickListener {
            dialog.dismiss()
            // Only a jumpPage of "1" leads to the VPN home page; any other value leads to the
            // purchase page.
            if (entity.jumpPage.equals("1")) {
                JumpUtils.homeVpnJump()
            } else {
                JumpUtils.PayVipJump()
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    fun showgetTokenError(context: Activity, listener: View.OnClickListener){
        val dialog = Dialog(context,R.style.CenterCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_login_error, context, dialog,0,Gravity.CENTER)

        val ok = view.findViewById<TextView>(R.id.id_tv_ok)
        ok?.setOnClickListener {
            dialog.dismiss()
            listener.onClick(it)
        }
        // The dialog can't be cancelled by an outside tap or back press, so the OK button is the
        // only way out, and it always reaches the caller's listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    fun showSelectFast(context: Activity, listener: DialogListener){
        val dialog = Dialog(context,R.style.BottomCompatDialogTheme)
        val view = showBottomDialog(R.layout.dialog_layout_show_select_fastest, context, dialog,0,Gravity.BOTTOM)

        val cancel = view.findViewById<TextView>(R.id.id_tv_cancel)
        val confirm = view.findViewById<TextView>(R.id.id_tv_confirm)

        cancel?.setOnClickListener {
            EventUtils.onEvent("vpn_dlg_cancel_click")
            dialog.dismiss()
        }
        // Confirm does not dismiss; the listener receives the dialog and decides whether to close
        // it.
        confirm?.setOnClickListener {
            EventUtils.onEvent("vpn_dlg_confirm_click")
            listener.onConfirm(dialog)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

}
