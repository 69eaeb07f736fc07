/*
 * Drives the home screen of an OpenVPN-based client: it loads the node list and remote settings,
 * lets the user pick a country or protocol, builds a Server from the fetched config and starts or
 * stops the tunnel. Presenter replies arrive through the HomeContract.View overrides (setCountry,
 * setProtocol, setConfig, setContectStatus, setAppInfo), while picks made on other screens arrive
 * through RxBus observables registered in init and unregistered in onDestroy. Tunnel state comes
 * back as "connectionState" local broadcasts, which setStatus maps onto status() and three panels:
 * not connected, connecting and connected. The same class also shows interstitial and banner ads,
 * logs events, sends the messaging token and records the install referrer once.
 */
package com.synerel.main.activity

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.synerel.main.R
import com.synerel.main.bean.Server
import com.synerel.main.contract.HomeContract
import com.synerel.main.goolepay.GooglePayHelper
import com.synerel.main.interface_.DialogListener
import com.synerel.main.presenter.HomePresenter
import com.synerel.main.service.NotificationService
import com.synerel.main.util.CheckInternetConnection
import com.synerel.main.util.SharedPreference
import com.synerel.main.view.DialogUtils
import com.renlabex.cms.AppContext
import com.renlabex.cms.ad.upload.Utils.AdmobManner
import com.renlabex.cms.common.Constant
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.uc.UserInfo
import com.renlabex.cms.net.model.vpn.ContectStatusEntity
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.net.model.vpn.EventEntity
import com.renlabex.cms.net.model.vpn.NoticeEntity
import com.renlabex.cms.net.model.vpn.ProConfigEntity
import com.renlabex.cms.net.model.vpn.ProtocolEntity
import com.renlabex.cms.utils.AppsPackageImp
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.JumpUtils
import com.renlabex.cms.utils.NoDoubleClickListener
import com.renlabex.cms.utils.RxBus
import com.renlabex.cms.utils.Utils
import com.renlabex.cms.widget.LoadingDialog

import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.IOException

import org.json.JSONObject

class HomeActivity : BaseActivity(), HomeContract.View {
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }
    /**
     * RADIUS is the orbit distance, in pixels of translation, of id_tv_red_ball from its laid-out
     * position; DURATION is the time in milliseconds for one full lap, kept at a steady speed by
     * the linear interpolator.
     */
    companion object {
        private const val RADIUS: Float = 240f
        private const val DURATION: Int = 1800


        private val INTERPOLATOR = LinearInterpolator()
    }

    override fun layoutID(): Int = R.layout.activity_layout_home

    override fun onClick(v: View?) {
    }

    /**
     * The orbit animation now running, kept so that a new orbit, the not-connected panel or the
     * connected panel can cancel it.
     */
    private var rotateAnimator: AnimatorSet? = null

    /**
     * Makes id_tv_red_ball circle its rest position while the connecting panel shows: each frame
     * turns the animated angle into a translation of (RADIUS·cos, RADIUS·sin). For example, at 90
     * degrees the ball is 0 px right and 240 px down, since screen y grows downward; at 180
     * degrees it is 240 px left.
     */
    fun startRotate() {
        val valueAnimator = ValueAnimator.ofFloat(0f, 359f)
        // Infinite repeat means the orbit never ends by itself; only rotateAnimator.cancel() in
        // showNoContect, showContected or the next startRotate stops it.
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.startDelay = 0
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val degree: Double = value.toDouble()
            val radian: Double = Math.toRadians(degree)
            val currentTranslationX = RADIUS * Math.cos(radian)
            val currentTranslationY = RADIUS * Math.sin(radian)
            findViewById<TextView>(R.id.id_tv_red_ball)
                .setTranslationX(currentTranslationX.toFloat())
            findViewById<TextView>(R.id.id_tv_red_ball)
                .setTranslationY(currentTranslationY.toFloat())
        }
        //开启动画
        val animatorSet = AnimatorSet()
        // The set's duration is applied to its child, so each lap from 0 to 359 degrees takes 1800
        // ms.
        animatorSet.duration = DURATION.toLong()
        animatorSet.interpolator = INTERPOLATOR
        animatorSet.playTogether(valueAnimator)
        // Cancelling before replacing keeps a single orbit alive. showContecting can run several
        // times in a row (a status 0 reply, then "connecting", then RECONNECTING), and without
        // this each call would stack another animator on the same view.
        rotateAnimator?.cancel()
        rotateAnimator = animatorSet
        animatorSet.start()
        findViewById<TextView>(R.id.id_tv_red_ball)?.visibility = View.VISIBLE
    }
    /**
     * Created in init before any presenter call; every request below uses ?. on it, so a call made
     * before init is dropped.
     */
    private var mPresenter: HomePresenter? = null

    private var server: Server? = null
    /** Holds the connect timeout, the refused-connect wait and the auto-disconnect, so stopVpn can cancel them. */
    private val connectHandler = Handler()
    /**
     * Set true only by a CONNECTED state in setStatus, and cleared by stopVpn and by DISCONNECTED.
     * contection reads it to choose between disconnecting and connecting, and updateConfig reads
     * it to stop a tunnel built from an old server.
     */
    var vpnStart = false
    private var preference: SharedPreference? = null
    private var connection: CheckInternetConnection? = null

    /**
     * The current selection. countryId and protocolId identify the node shown on screen. configId
     * is the entry whose config was last requested; it is also sent as item_id in events and
     * compared in updateConfig. protocolName is passed to the location and fail screens.
     */
    private var countryId: String? = ""
    private var protocolId: String? = ""
    private var configId: String? = ""
    private var protocolName: String? = ""

    /**
     * Auto-disconnect delay in ms, taken from a status 1 reply; 0 means no auto-disconnect.
     */
    private var successTime = 0
    /**
     * Delay in ms before failConnection runs after a status 0 reply.
     */
    private var waitTime = 0

    /**
     * Tracks the notification toggle. A tap while true stores "1", shows icon_guanbi and sends
     * openNotice("0"). A tap while false stores "0", shows icon_kaiqi and sends openNotice("1").
     * The field starts true on each creation, whatever value is stored.
     */
    var openNotification = true
    /**
     * Order matters here. The presenter must exist before getAppInfo and getCountryList, and the
     * loading dialog must exist before the handlers that show it. getCountryList starts the chain
     * setCountry → getProConfig → setConfig that builds the first server. isServiceRunning matches
     * the panels to a tunnel that is already running. RxBus observables are registered first and
     * subscribed afterwards. connection is assigned after the handlers are set, before any tap can
     * reach internetStatus.
     */
    override fun init() {
        initAdmobAd()
        initNotification()
        mPresenter = HomePresenter(this)

        mPresenter?.getAppInfo()

        // Shown by the proxy-app entry and dismissed in onPause, which runs once the next screen
        // covers this one.
        mLoading =
            LoadingDialog.getLoadingDialog(this, getString(R.string.wait_ing), false, false)
        mPresenter?.getCountryList()
        // "%s" shows the elapsed time alone; the no-op tick listener leaves the text as the
        // chronometer formats it.
        findViewById<Chronometer>(R.id.id_tv_times).setFormat("%s")
        findViewById<Chronometer>(R.id.id_tv_times).onChronometerTickListener =
            NoOpTickListener()

        AppsPackageImp.init()
        // Reads OpenVPNService's stored status and feeds it to setStatus, so a tunnel started
        // before this screen was created shows the connected panel at once.
        isServiceRunning()
        setUserInfo(SettingPreference.getUserInfoData())
        // Gives the VPN library the cache directory for its log cache before any tunnel can start.
        VpnStatus.initLogCache(cacheDir)

        findViewById<ImageView>(R.id.id_img_close)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.id_drawer_layout).closeDrawers()

        }
        findViewById<LinearLayout>(R.id.id_ll_switch_proxy_app)?.setOnClickListener {
            mLoading?.setLoading(getString(com.renlabex.cms.R.string.wait_ing2))
            mLoading?.show()
            EventUtils.onEvent("switch_proxy_app_click")
            JumpUtils.GetAppsJump()
            fromInterAd = 1
        }
        findViewById<ImageView>(R.id.id_img_menu)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.id_drawer_layout).openDrawer(Gravity.LEFT)
        }
        findViewById<LinearLayout>(R.id.id_ll_protect_data)?.setOnClickListener {
            DialogUtils.showProtectYourPrivacy(this)
        }
        findViewById<LinearLayout>(R.id.id_ll_fastest_line)?.setOnClickListener {
            DialogUtils.showFastestLine(this)
        }

        findViewById<TextView>(R.id.id_tv_upgrade_to_pro)?.setOnClickListener {
            EventUtils.onEvent("upgrade_to_pro_click")
            JumpUtils.PayVipJump()
            fromInterAd = 1
        }
        findViewById<RelativeLayout>(R.id.id_rl_upgrade_to_premium)?.setOnClickListener {
            JumpUtils.PayVipJump()
            fromInterAd = 1
        }
        findViewById<LinearLayout>(R.id.id_ll_help)?.setOnClickListener {
            EventUtils.onEvent("help_click")
            JumpUtils.HelpJump()
            fromInterAd = 1
        }

        findViewById<RelativeLayout>(R.id.id_rl_connecting)?.setOnClickListener {

        }
        findViewById<LinearLayout>(R.id.id_ll_restore_purse)?.setOnClickListener {
            restorePurchase()
        }
        findViewById<LinearLayout>(R.id.id_ll_about_hostpot)?.setOnClickListener {
            JumpUtils.AboutVpnJump()
            fromInterAd = 1
            EventUtils.onEvent("about_vpn_click")
        }
        findViewById<LinearLayout>(R.id.id_ll_protocol)?.setOnClickListener {
            findViewById<DrawerLayout>(R.id.id_drawer_layout)?.closeDrawers()
            DialogUtils.showProtectYourPrivacy(this)
        }
        findViewById<TextView>(R.id.id_tv_sign_in)?.setOnClickListener {
            EventUtils.onEvent("sign_in_click")
            JumpUtils.SignJump()
            fromInterAd = 1
        }
        findViewById<LinearLayout>(R.id.id_ll_my_count)?.setOnClickListener {
            EventUtils.onEvent("my_account_click")
            DialogUtils.showMyAccount(this)
        }

        // NoDoubleClickListener filters rapid repeat taps, so one press cannot start two connect
        // flows; the event carries the configId that is selected at tap time.
        findViewById<ImageView>(R.id.id_img_connect)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val params = JSONObject()
                params.put("item_id", configId)
                EventUtils.onEvent("connect_click", "", params)

                clickContect()
            }
        })

        // The activity's own fetch of remote switches. It is separate from the presenter's
        // getAppInfo above, which feeds setAppInfo instead.
        getAppInfo()
        findViewById<ImageView>(R.id.id_img_notification)?.setOnClickListener {
            if (openNotification) {
                openNotification = false
                SettingPreference.setOpenNotification("1")
                findViewById<ImageView>(R.id.id_img_notification)
                    ?.setImageResource(R.drawable.icon_guanbi)
                mPresenter?.openNotice("0")
            } else {
                SettingPreference.setOpenNotification("0")
                openNotification = true
                findViewById<ImageView>(R.id.id_img_notification)
                    ?.setImageResource(R.drawable.icon_kaiqi)
                mPresenter?.openNotice("1")
            }

        }
        // The location screen gets the current protocolName and configId; its pick comes back
        // through RESULT_COUNTRY to the country subscription below.
        findViewById<RelativeLayout>(R.id.id_rl_country)?.setOnClickListener {
            EventUtils.onEvent("choose_country_click")
            JumpUtils.ChangeLocationJump(protocolName, configId)
            fromInterAd = 1

        }

        findViewById<RelativeLayout>(R.id.id_rl_select_protocol)?.setOnClickListener {
            EventUtils.onEvent("select_protocol_click")
            JumpUtils.SelectProtocolJump(countryId, protocolId)
            fromInterAd = 1

        }
        // reportContect is cleared first so that a DISCONNECTED state caused by this tap is not
        // logged as a failed connect_result. contection toggles: with vpnStart true it stops the
        // tunnel and shows the "disconnect" ad, otherwise it starts a connect.
        findViewById<TextView>(R.id.id_tv_disconnect)?.setOnClickListener {
            reportContect = 0
            contection()
            EventUtils.onEvent("disconnect_click")
        }
        findViewById<TextView>(R.id.id_tv_wallpaper)?.setOnClickListener {
            EventUtils.onEvent("wallpaper_right_top_click")
            JumpUtils.BigWallJump("image")
            fromInterAd = 1
            // The interstitial follows the jump only when the remote jump_image_page_ad_switch is
            // 1.
            if(Constant.Switch.jump_image_page_ad_switch == 1){
                showAdmob("jump_image_page_ad")
            }

        }
        findViewById<ImageView>(R.id.id_img_wenhao)?.setOnClickListener {
            EventUtils.onEvent("help_click")
            JumpUtils.HelpJump()
            fromInterAd = 1
        }
        // Stops the tunnel directly, with no event, no ad and none of the connectivity check that
        // contection makes.
        findViewById<ImageView>(R.id.img_ove_bg)?.setOnClickListener {
            stopVpn()


        }
        // updateCountryName applies vip_protocol_node from setAppInfo, if one has arrived, and
        // requests its config. selectVipFast then opens the dialog at once, without waiting for
        // that config to arrive.
        findViewById<LinearLayout>(R.id.id_ll_select_fastest)?.setOnClickListener {
            EventUtils.onEvent("homepage_random_click")
            updateCountryName()
            selectVipFast()
        }
        val animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim)
        findViewById<LinearLayout>(R.id.id_ll_select_fastest).setAnimation(animation)

        //   rxbus 选择国家协议
        protocolResultObservable = RxBus.get().register<ProtocolEntity>(
            Constant.Key.RESULT_PROTOCOL,
            ProtocolEntity::class.java
        )
        // Each register call returns an Observable that is kept in a field, because onDestroy must
        // unregister with the same key and the same instance. The empty error handlers below
        // swallow an error, and in RxJava an error also ends that subscription.
        accountResultObservable = RxBus.get().register<UserInfo>(
            Constant.Key.RESULT_ACCOUNT,
            UserInfo::class.java
        )
        countryResultObservable =
            RxBus.get()
                .register<CountryEntity>(
                    Constant.Key.RESULT_COUNTRY,
                    CountryEntity::class.java
                )

        showNoticeDialogResultObservable =
            RxBus.get()
                .register<NoticeEntity>(
                    Constant.Key.RESULT_NOTICE_DIALOG,
                    NoticeEntity::class.java
                )
        reconnectResultObservable =
            RxBus.get()
                .register<EventEntity>(
                    Constant.Key.RESULT_RECONNECT,
                    EventEntity::class.java
                )
        mCloseAppObservable = RxBus.get().register("close_app", Boolean::class.javaPrimitiveType)



        // A protocol chosen elsewhere updates the id, name and label, and loads that entry's config
        // through updateConfig, keeping the current type.
        protocolResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ pro: ProtocolEntity? ->
                if (pro != null) {
                    protocolId = pro.id
                    protocolName = pro.protocol
                    findViewById<TextView>(R.id.id_tv_protocol_name)?.setText(pro.protocol)
                    updateConfig("${pro.id}", type)

                }
            }) { }

        // Unlike the protocol path, this passes the entity's own type, so a "VIP" pick opens the
        // select-fast dialog once setConfig runs. protocolName is left unchanged. If entity.id
        // equals configId, updateConfig does nothing and only the labels change.
        countryResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ entity ->
                if (entity != null) {
                    findViewById<TextView>(R.id.id_tv_country_name)?.setText(entity.country)
                    setCountryImg(findViewById<ImageView>(R.id.id_img_country), "${entity.country}")
                    findViewById<TextView>(R.id.id_tv_protocol_name)?.setText(entity.protocol)
                    countryId = entity.country_id
                    protocolId = entity.id

                    updateConfig("${entity.id}", "${entity.type}")

                }
            }) { }


        // setUserInfo also resends the messaging token before it updates the drawer.
        accountResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer<UserInfo> { userInfo ->
                if (userInfo != null) {
                    setUserInfo(userInfo)

                }
            }) { }

        showNoticeDialogResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer<NoticeEntity?> { obj ->
                Log.e("MXL", "obj:" + obj)
                obj?.let { DialogUtils.showNoticeDialog(this, it) }
            }) { }

        // reConnect only asks the presenter for the connect status. The actual connect, fail timer
        // or wait follows in setContectStatus, and the auto_connect event is logged before that
        // reply arrives.
        reconnectResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer<EventEntity?> { obj: EventEntity? ->
                Log.e("MXL", "收到重连的回调$obj")
                reConnect()
                val params = JSONObject()
                params.put("item_id", configId)
                EventUtils.onEvent("auto_connect", "", params)
            }) { }

        // The Boolean's value is ignored. Any event shows a dialog that neither back nor an
        // outside touch can dismiss, and its only button exits through Utils.onExit.
        mCloseAppObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(Consumer { aBoolean: Boolean? ->
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.inadaptation_in_this_region))
                builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                    Utils.onExit(
                        this
                    )
                }
                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            }
            ) { throwable: Throwable? -> }



        // preference is used only in onStop, to save the current server; connection backs
        // internetStatus, which prepareVpn reads.
        preference = SharedPreference(this)
        connection = CheckInternetConnection()

        // setUserInfo, called earlier in init, has already requested the token once, so two
        // requests can be in flight; each successful one sends the token to the presenter.
        getToken()
        /**
         * 壁纸
         */
        findViewById<ImageView>(R.id.id_img_wall)?.setOnClickListener {
            EventUtils.onEvent("wallpaper_icon_click")
            JumpUtils.BigWallJump("image")
            fromInterAd = 1
            if(Constant.Switch.jump_image_page_ad_switch == 1){
                showAdmob("jump_image_page_ad")
            }
        }
        // The navigation tabs log navigation_click with the chosen tab name; they log no wallpaper
        // icon event.
        findViewById<TextView>(R.id.id_tv_home_image)?.setOnClickListener {
            JumpUtils.BigWallJump("image")
            fromInterAd = 1
            if(Constant.Switch.jump_image_page_ad_switch == 1){
                showAdmob("jump_image_page_ad")
            }
            val params = JSONObject()
            params.put("navigation", "image")
            EventUtils.onEvent("navigation_click", "", params)
        }
        findViewById<TextView>(R.id.id_tv_home_video)?.setOnClickListener {
            JumpUtils.BigWallJump("video")
            fromInterAd = 1
            if(Constant.Switch.jump_image_page_ad_switch == 1){
                showAdmob("jump_image_page_ad")
            }
            val params = JSONObject()
            params.put("navigation", "video")
            EventUtils.onEvent("navigation_click", "", params)
        }

        findViewById<ImageView>(R.id.id_img_wall)
            .setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_wall_paper_home))

        // The referrer lookup is gated by a stored flag so it completes at most once; see
        // installreferrerInfo.
        installreferrerInfo()
    }

    /**
     * On Android O and later a notification needs a channel. Registering the same id again leaves
     * the existing channel as it is, so repeating this on each creation changes nothing. openNotif
     * then binds NotificationService.
     */
    fun initNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        openNotif()
    }

    /**
     * Asks AdmobManner to pull ads for the "homepage" scene; showAdmob later passes the same scene
     * name with each slot.
     */
    fun initAdmobAd() {
        AdmobManner.pullAds("homepage", this)
    }

    /**
     * Logs ad_show_request before each attempt, whether or not an ad is then shown.
     */
    fun showAdmob(slot_name: String){
        EventUtils.onEvent("ad_show_request")
        AdmobManner.showInterAd(this, slot_name, "homepage")
    }

    /**
     * The presenter answers through setContectStatus, which decides between failing after a wait
     * and connecting.
     */
    fun beforeConnect() {
        mPresenter?.beforeConnect()
    }

    fun reConnect() {
        beforeConnect()
    }

    /**
     * Reached from the select-fast dialog's confirm. The dialog stored by selectVipFast is closed
     * and the "look_reward" interstitial is requested. contection then connects, or disconnects if
     * vpnStart is already true.
     */
    fun confirm() {
        val params = JSONObject()
        params.put("item_id", configId)
        EventUtils.onEvent("auto_connect", "", params)
        selectFastDialog?.dismiss()
        showAdmob("look_reward")
        contection()

    }

    /**
     * A null result, or any status other than 0 or 1, is ignored. Status 0 shows the connecting
     * panel without starting a tunnel and, when wait_time is above zero, calls failConnection
     * after that many ms; for example, 5000 opens the fail screen 5 s later. With 0, no timer is
     * posted and the panel stays. Status 1 stores success_time for showContected and connects.
     */
    override fun setContectStatus(result: ContectStatusEntity?) {
        if (result != null) {
            if (result.status == 0) {
                waitTime = result.wait_time
                showContecting()
                if (waitTime > 0) {
                    connectHandler.postDelayed(Runnable {
                        Log.e("MXL", "waitTime:$waitTime")
                        failConnection()

                    }, waitTime.toLong())
                }
            } else if (result.status == 1) {
                successTime = result.success_time
                contection()
            }
        }
    }

    var randomCountryEntity: CountryEntity? = null

    /**
     * Keeps the last vip_protocol_node; a null result leaves the previous node in place for
     * updateCountryName.
     */
    override fun setAppInfo(result: AppInEntity?) {
        if (result != null) {
            randomCountryEntity = result.vip_protocol_node
        }
    }

    /**
     * Clearing the handler drops every pending timer, including an auto-disconnect, before the
     * fail screen opens with the current protocol and config.
     */
    fun failConnection() {
        showNoContect()
        connectHandler.removeCallbacksAndMessages(null)
        JumpUtils.FailConnectJump(protocolName, configId)
        fromInterAd = 1


    }

    /**
     * Auto-disconnect: successTime milliseconds after the connected UI appears, the tunnel is
     * stopped and auto_disconnect is reported. It is only scheduled from showContected when
     * successTime is above zero.
     */
    fun successConnection() {
        connectHandler.postDelayed(Runnable {
            Log.e("MXL", "successTime:$successTime")
            val params = JSONObject()
            params.put("item_id", configId)
            EventUtils.onEvent("auto_disconnect", "", params)
            stopVpn()
            Handler().removeCallbacksAndMessages(null)
        }, successTime.toLong())
    }

    /**
     * Holds 1 while a connect started by contection waits for its outcome. setStatus logs one
     * connect_result on the first CONNECTED or DISCONNECTED state and resets it to 0.
     */
    var reportContect = 0
    /**
     * Entry point for both directions. With no Wi-Fi or mobile link it only shows a toast. With
     * vpnStart true it disconnects and shows the "disconnect" ad. Otherwise it marks the attempt
     * for reporting and calls prepareVpn.
     */
    fun contection() {
        if (hasInternetConnection()) {
            if (vpnStart) {
                stopVpn()
                showAdmob("disconnect")
            } else {
                reportContect = 1
                prepareVpn()
            }
        } else {
            showToast("Please check the network")
        }
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE, in any letter case, reports
     * connected; other types such as Ethernet do not count. If the connectivity service or its
     * list cannot be read, both flags stay false. An exception on one entry stops the scan but
     * keeps any flags already set.
     */
    private fun hasInternetConnection(): Boolean {
        var wifiNetwork = false
        var cellularNetwork = false
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val netInfo = cm!!.allNetworkInfo
            for (ni in netInfo) {
                try {
                    if ("WIFI".equals(ni.typeName, ignoreCase = true)) if (ni.isConnected) {
                        wifiNetwork = true
                    }
                    if ("MOBILE".equals(ni.typeName, ignoreCase = true)) if (ni.isConnected) {
                        cellularNetwork = true
                    }
                } catch (ignored: Exception) {
                    break
                }
            }
        } catch (e: Exception) {
            wifiNetwork = false
        }

        return wifiNetwork || cellularNetwork
    }


    /**
     * 网络情况
     */
    val internetStatus: Boolean
        get() = connection!!.netCheck(getContext())

    /**
     * Returns silently until setConfig has built a server. VpnService.prepare returns an intent
     * only when the user still has to grant VPN consent; that answer arrives in onActivityResult,
     * which starts the tunnel. A null intent means consent is already held, so the tunnel starts
     * at once. The connecting UI is shown in both cases, before any consent is given.
     */
    private fun prepareVpn() {
        server?:return
        if (!vpnStart) {
            // internetStatus is a second check through CheckInternetConnection and needs
            // connection from init; contection has already run hasInternetConnection before it
            // gets here.
            if (internetStatus) {
                val intent = VpnService.prepare(getContext())
                if (intent != null) {
                    startActivityForResult(intent, 1)
                } else startVpn()
                status("connecting")
            } else {
                showToast("you have no internet connection !!")
            }
        } else if (stopVpn()) {
            showToast("Disconnect Successfully")

        }
    }

    /**
     * 停止vpn
     */
    fun stopVpn(): Boolean {
        // Returns true even when OpenVPNThread.stop throws, since that error is caught inside; it
        // returns false only if an earlier step throws. The panels switch to not connected before
        // the library stops, without waiting for its DISCONNECTED state.
        try {
            connectHandler.removeCallbacksAndMessages(null)
            status("connect")
            vpnStart = false
            try {
                OpenVPNThread.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 系统状态
     */
    fun isServiceRunning() {
        // The status string from OpenVPNService goes through the same setStatus path as
        // broadcasts, so a null or unknown value changes nothing.
        setStatus(OpenVPNService.getStatus())
    }

    /**
     * The packages left out of the tunnel, filled anew by each startVpn.
     */
    var apps: HashSet<String>? = HashSet()

    /**
     * VPN 连接
     */
    private fun startVpn() {
        // apps is rebuilt from AppsPackageImp.hashMap only when a package list is stored, and each
        // package mapped to false is added. For example, {a: true, b: false} gives apps = {b}.
        // With no stored list, apps stays empty after the clear.
        server?:return
        apps?.clear()
        if (!TextUtils.isEmpty(SettingPreference.getAppPkgs())) {
            Log.e("MXL", "Apps:" + SettingPreference.getAppPkgs())
            val hashMap: HashMap<String, Boolean>? = AppsPackageImp.hashMap
            hashMap?.forEach { key, value ->
                if (value == false) {
                    apps?.add(key)
                }
            }
        }
        try {
            OpenVpnApi.startVpn(
                getContext(),
                server?.ovpn,
                server?.country,
                server?.ovpnUserName,
                server?.ovpnUserPassword,
                apps
            )
            // The connect timeout is armed only after the library call returns. On IOException or
            // RemoteException no timer is set and the connecting panel stays.
            setConnectTime()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Last raw state seen by setStatus, read by the connect timeout; the string template stores a
     * null state as the text "null".
     */
    var contect_status = ""
    /**
     * State and traffic are read in separate try blocks, so a failure in one does not skip the
     * other. Missing counters default to " ", which contains no "-", so updateConnectionStatus
     * leaves the labels as they were.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                setStatus(intent.getStringExtra("state"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val duration = intent.getStringExtra("duration")
                val lastPacketReceive = intent.getStringExtra("lastPacketReceive")
                val byteIn = intent.getStringExtra("byteIn")
                val byteOut = intent.getStringExtra("byteOut")
                updateConnectionStatus(
                    duration ?: "00:00:00",
                    lastPacketReceive ?: "0",
                    byteIn ?: " ",
                    byteOut ?: " "
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unknown states are ignored. CONNECTED sets vpnStart and shows the connected panel; only for
     * a pending user connect does it also report the result and show the "connected" ad.
     * DISCONNECTED clears vpnStart, reports a pending connect as failed, calls
     * OpenVPNService.setDefaultStatus and shows the not-connected panel. RECONNECTING brings back
     * the connecting panel. AUTH and WAIT reach status branches that change nothing.
     */
    fun setStatus(connectionState: String?) {

        contect_status = "$connectionState"
        if (connectionState != null) when (connectionState) {
            "CONNECTED" -> {
                vpnStart = true
                if(reportContect==1){
                    Log.e("MXL", "连接成功")
                    val params = JSONObject()
                    params.put("item_id", configId)
                    EventUtils.onEvent(
                        "connect_result",
                        "1:连接成功",
                        params
                    )
                    showAdmob("connected")
                    reportContect = 0
                }

                status("connected")
            }
            "RECONNECTING" -> status("connecting")
            "NONETWORK" -> Log.e("MXL", "NONETWORK")
            "AUTH" -> status("auth")
            "WAIT" -> status("wait")
            "TCP_CONNECT" -> Log.e("MXL", "TCP_CONNECT")
            "DISCONNECTED" -> {
                status("connect")
                vpnStart = false
                if(reportContect==1){
                    Log.e("MXL", "连接失败")
                    val params = JSONObject()
                    params.put("item_id", configId)
                    EventUtils.onEvent(
                        "connect_result",
                        "2：连接失败",
                        params
                    )
                    reportContect = 0
                }
                OpenVPNService.setDefaultStatus()
                showNoContect()


            }
        }
    }

    /**
     * 界面switch
     */
    fun status(status: String) {
        // Only "connect", "connecting" and "connected" change the screen; every other value,
        // including "auth" and "wait" from setStatus, falls into an empty branch or matches none.
        Log.e("MXL", "status:" + status)
        if (status == "connect") {
            showNoContect()
        } else if (status == "connecting") {
            showContecting()
        } else if (status == "connected") {
            showContected()


        } else if (status == "tryDifferentServer") {

        } else if (status == "loading") {

        } else if (status == "invalidDevice") {

        } else if (status == "authenticationCheck") {

        } else if (status == "auth") {

        } else if (status == "wait") {

        }
    }


    /**
     * vpn 状态
     *
     * @param byteIn              in memo
     * @param byteOut             out memo
     */
    fun updateConnectionStatus(
        duration: String,
        lastPacketReceive: String,
        byteIn: String,
        byteOut: String
    ) {
        // Counters are shown only when the text contains "-". Utils.subString receives the arrow
        // and "-" as its bounds: the up arrow for byteOut and the down arrow for byteIn.
        if (byteOut.contains("-")) {
            findViewById<TextView>(R.id.id_tv_upload_data)
                ?.setText(Utils.subString(byteOut, "↑", "-"))
        }
        if (byteIn.contains("-")) {
            findViewById<TextView>(R.id.id_tv_download_data)
                ?.setText(Utils.subString(byteIn, "↓", "-"))
        }
    }

    /**
     * vpn 返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not compared, so every activity result reaches this branch. RESULT_OK
        // starts the tunnel; any other code shows a toast and returns to the not-connected panel.
        if (resultCode == RESULT_OK) {
            startVpn()
        } else {
            showToast("Permission Deny !! ")
            status("connect")
        }
    }


    /**
     * The receiver is registered on each resume and removed in onPause, so states broadcast while
     * the screen is paused are not received here. The banner is rebuilt on every resume. The
     * "homepage" interstitial shows only when returning from a pause that followed in-app
     * navigation (fromInterAd is 1) and the remote resume switch is 1; fromInterAd is then reset.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver,
            IntentFilter("connectionState")
        )
        createAndloadBanner()
        super.onResume()
        if (isPause && fromInterAd==1 && Constant.Switch.resume_ad_show_switch == 1) {
            showAdmob("homepage")
        }
        if (fromInterAd == 1) {
            fromInterAd = 0
        }
        isPause = false
    }

    private var isPause: Boolean = false
    /**
     * isPause is set after the base call; onResume reads it and then clears it.
     */
    override fun onPause() {
        mLoading?.dismiss()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onPause()
        isPause = true
    }

    /**
     * Persists the current server through SharedPreference.saveServer; nothing is saved until
     * setConfig has built a server.
     */
    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

        server?.let {
            preference!!.saveServer(server!!)
        }
        super.onStop()
    }

    /**
     * Delay in ms for the connect timeout: 20000 ms, that is 20 s. Constant.Switch.connect_time
     * only decides whether setConnectTime arms the timer.
     */
    var connectTime = 20000
    /**
     * 未连接
     */
    fun showNoContect() {
        // Cancels the orbit and stops the chronometer; the panels themselves are switched by
        // visibility only.
        rotateAnimator?.cancel()
        findViewById<LinearLayout>(R.id.id_ll_no_connect)?.setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.id_rl_connecting)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.id_ll_connetd)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.id_ll_suc)?.setVisibility(View.GONE)
        findViewById<TextView>(R.id.id_tv_tishi)?.setVisibility(View.GONE)
        findViewById<Chronometer>(R.id.id_tv_times)?.stop()

    }

    /**
     * 连接中
     */
    fun showContecting() {
        // Shows the hint text and starts a fresh orbit. It is called both for a status 0 reply and
        // while the tunnel is starting or reconnecting.
        findViewById<LinearLayout>(R.id.id_ll_no_connect)?.setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.id_rl_connecting)?.setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.id_tv_tishi)?.setVisibility(View.VISIBLE)
        startRotate()
        findViewById<LinearLayout>(R.id.id_ll_connetd)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.id_ll_suc)?.setVisibility(View.GONE)

    }

    /**
     * 已连接
     */
    fun showContected() {
        // Each call restarts the chronometer from 00:00. When successTime is above zero it also
        // posts another auto-disconnect next to any already pending, so a RECONNECTING then
        // CONNECTED sequence adds a second one.
        rotateAnimator?.cancel()
        if (successTime > 0) successConnection()
        findViewById<LinearLayout>(R.id.id_ll_no_connect)?.setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.id_rl_connecting)?.setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.id_ll_connetd)?.setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(R.id.id_ll_suc)?.setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.id_tv_tishi)?.setVisibility(View.GONE)
        findViewById<Chronometer>(R.id.id_tv_times).setBase(SystemClock.elapsedRealtime());
        findViewById<Chronometer>(R.id.id_tv_times)?.start();
        findViewById<TextView>(R.id.id_tv_vpn_connet_name)?.setText("VPN IS ON")


    }

    /**
     * The first entry becomes the default node, and configId and protocolId both take its id. Its
     * config is requested directly rather than through updateConfig, so ifneedContect is untouched
     * and no dialog follows. An empty or null list changes nothing.
     */
    override fun setCountry(result: List<CountryEntity>?) {
        if (result.isNullOrEmpty().not()) {
            configId = result!![0].id
            Log.e("MXL", "获取默认id" + configId)
            countryId = result[0].country_id
            protocolName = result[0].protocol
            findViewById<TextView>(R.id.id_tv_country_name)?.setText(result[0].country)
            setCountryImg(findViewById<ImageView>(R.id.id_img_country), "${result[0].country}")
            findViewById<TextView>(R.id.id_tv_protocol_name)?.setText(result[0].protocol)
            protocolId = result[0].id
            mPresenter?.getProConfig("$configId")
        }

    }

    /**
     * Works like setCountry but for the protocol list: the first protocol becomes current and its
     * config is fetched, while configId is not changed.
     */
    override fun setProtocol(result: List<ProtocolEntity>?) {
        if (result.isNullOrEmpty().not()) {
            protocolId = result!![0].id
            protocolName = result[0].protocol
            findViewById<TextView>(R.id.id_tv_protocol_name)?.setText(result[0].protocol)
            mPresenter?.getProConfig("$protocolId")
        }
    }

    /**
     * Set by updateConfig so that the next setConfig continues the connect. setConfig clears it
     * and opens the select-fast dialog only for type "VIP".
     */
    var ifneedContect = false
    /**
     * Type of the last node chosen through updateConfig. It stays empty until then, and
     * clickContect treats empty like any non-VIP type.
     */
    var type = ""
    /**
     * Each non-null config replaces server, so a later startVpn uses the newest entry; a null
     * result keeps the old server. Non-VIP types end here even when ifneedContect was set.
     */
    override fun setConfig(result: ProConfigEntity?) {
        if (result != null) {
            Log.e("MXL", "配置vpn")
            server = Server(
                result.country,
                result.setting,
                result.account,
                result.password

            )
            if (ifneedContect) {
                ifneedContect = false
                if (type == "VIP") {
                    selectVipFast()
                }
            }
        }

    }

    /**
     * The token is requested before the null check, so it is sent even without user info. A
     * non-empty account fills the drawer's email line and hides sign-in; an empty account shows
     * sign-in.
     */
    fun setUserInfo(userInfo: UserInfo?) {
        getToken()
        if (userInfo == null) {
            return
        }
        if (!TextUtils.isEmpty(userInfo.account)) {
            findViewById<TextView>(R.id.id_tv_user_emial)?.setText(userInfo?.account)
            findViewById<TextView>(R.id.id_tv_sign_in).setVisibility(View.GONE)
            findViewById<TextView>(R.id.id_tv_user_emial).setVisibility(View.VISIBLE)

        } else {
            findViewById<TextView>(R.id.id_tv_sign_in).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.id_tv_user_emial).setVisibility(View.GONE)

        }
    }


    var adView: AdView? = null
    /**
     * Recreated on each resume. The old view is destroyed and the container emptied before the new
     * one is added, so only one banner exists at a time.
     */
    private fun createAndloadBanner() {
        adView?.destroy()
        adView = AdView(this)
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews()
        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)
        adView?.setAdUnitId(Constant.AdKey.HOME_BOTTOM_BANNER)

        adView?.setAdSize(AdSize.SMART_BANNER)
        val adRequest = AdRequest.Builder().build()
        adView?.loadAd(adRequest)
        // Paid events are logged as ad_price. valueMicros is in millionths of the currency unit,
        // so 1500 means 0.0015. Adapter details come from the first adapter response, and
        // session_id is the response id.
        adView?.setOnPaidEventListener { adValue: AdValue ->
            val valueMicros = adValue.valueMicros
            val currencyCode = adValue.currencyCode
            val precisionType = adValue.precisionType
            val adUnitId: String? = adView?.getAdUnitId()
            val info : AdapterResponseInfo? = adView?.getResponseInfo()?.getAdapterResponses()?.get(0)
            val adSourceName =  info?.adSourceName
            val  adSourceId = info?.adSourceId
            val  adSourceInstanceName = info?.adSourceInstanceName
            val  adSourceInstanceId =info?.adSourceInstanceId
            val extras = adView?.getResponseInfo()?.getResponseExtras()
            val mediationGroupName =
                extras?.getString("mediation_group_name")

            val mediationABTestVariant =
                extras?.getString("mediation_ab_test_variant")
            val mediationABTestName =
                extras?.getString("mediation_ab_test_name")
                val params = JSONObject()
                params.put("valueMicros", valueMicros)
                params.put("currencyCode", currencyCode)
                params.put("precision", precisionType)
                params.put("adUnitId", adUnitId)
                params.put("adSourceName", adSourceName)
                params.put("adSourceId", adSourceId)
                params.put("adSourceInstanceName", adSourceInstanceName)
                params.put("adSourceInstanceId", adSourceInstanceId)
                params.put("mediationGroupName", mediationGroupName)
                params.put("mediationABTestName", mediationABTestName)
                params.put("mediationABTestVariant", mediationABTestVariant)
                val session_id = adView?.getResponseInfo()?.getResponseId()
                params.put("session_id", session_id)
                EventUtils.onEvent("ad_price", "", params)
        }

    }

    override fun onBackPressed() {
        exitBy2Click()
    }

    private var mPrepareExit = false
    /**
     * The first press shows a toast and opens a 1500 ms window; a second press inside it exits.
     * For example, presses at 0 and 1.2 s exit, while at 0 and 2 s the second press only shows the
     * toast again. Back never closes the drawer; the drawer view only serves to post the reset.
     */
    private fun exitBy2Click() {
        if (!mPrepareExit) {
            mPrepareExit = true
            Utils.showToast(
                this,
                this.resources.getString(R.string.nav_back_again_finish)
            )
            val drawerLayout = findViewById<DrawerLayout>(R.id.id_drawer_layout)
            drawerLayout.postDelayed({
                mPrepareExit = false
            }, 1500)
        } else {
            exitActivity()
        }
    }

    private fun exitActivity() {
        Utils.onExit(this)
    }

    private var accountResultObservable: Observable<UserInfo>? = null
    private var countryResultObservable: Observable<CountryEntity>? = null
    private var protocolResultObservable: Observable<ProtocolEntity>? = null
    private var showNoticeDialogResultObservable: Observable<NoticeEntity>? = null
    private var reconnectResultObservable: Observable<EventEntity>? = null
    private var mCloseAppObservable: Observable<Boolean>? = null
    /**
     * Unregisters the receiver again, which onPause and onStop also do, and unregisters each RxBus
     * observable under the key it was registered with.
     */
    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        if (protocolResultObservable != null) {
            RxBus.get().unregister(Constant.Key.RESULT_PROTOCOL, protocolResultObservable!!)
        }

        RxBus.get().unregister(
            Constant.Key.RESULT_COUNTRY, countryResultObservable!!
        )
        RxBus.get().unregister(
            Constant.Key.RESULT_ACCOUNT,
            accountResultObservable!!
        )
        RxBus.get().unregister(Constant.Key.RESULT_NOTICE_DIALOG, showNoticeDialogResultObservable!!)
        RxBus.get().unregister(
            Constant.Key.RESULT_RECONNECT,
            reconnectResultObservable!!
        )
        RxBus.get().unregister("close_app", mCloseAppObservable!!)
    }

    /**
     * Type "VIP" goes to the select-fast dialog; an empty type or any other type goes to the ad
     * dialog.
     */
    fun clickContect() {

        if (!TextUtils.isEmpty(type)) {
            if (type == "VIP") {
                selectVipFast()
            } else {
                selectNovipNode()
            }
        } else {
            selectNovipNode()
        }

    }

    /**
     * DialogUtils.showAdTrip gets two callbacks. The first asks the presenter for the connect
     * status; the second shows the "connect_reward" interstitial and connects at once.
     */
    fun selectNovipNode() {
        DialogUtils.showAdTrip(this,
            {
                beforeConnect()
            },
            {
                showAdmob("connect_reward")
                contection()
            })
    }

    /**
     * BIND_AUTO_CREATE creates NotificationService if it is not running; the binder arrives in
     * serviceConnection.
     */
    private fun openNotif() {
        val intent = Intent(this, NotificationService::class.java)
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

    }

    private var myNotifService: NotificationService? = null
    /**
     * Keeps the bound service taken from its binder; a disconnect leaves myNotifService as it was.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            val binder = service as NotificationService.MyBinder
            myNotifService = binder.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    /**
     * Does nothing when the id matches the current config. Otherwise a running tunnel is stopped,
     * because it was started with the old server. ifneedContect makes setConfig continue the
     * connect once the new config arrives.
     */
    fun updateConfig(id: String, type: String) {
        Log.e("MXL", "Id:" + id + "configId:" + configId)
        // For example, with configId "12", an id of "12" does nothing, while an id of "15" stops a
        // running tunnel, stores the type and fetches config 15.
        if (configId != id) {
            configId = id
            if (vpnStart) {
                Log.e("MXL", "如果vpn正在启动中需要断开")
                stopVpn()
            }

            this.type = type
            ifneedContect = true
            mPresenter?.getProConfig(id)
        }


    }


    /**
     * Names must match exactly, including letter case; an empty or unknown name leaves the current
     * flag image in place.
     */
    fun setCountryImg(imageView: ImageView, country: String) {
        if (!TextUtils.isEmpty(country)) {
            when (country) {
                "United States" -> {
                    imageView.setImageResource(R.drawable.icon_united_states)
                }
                "Sweden" -> {
                    imageView.setImageResource(R.drawable.icon_sweden)
                }
                "United Kingdom" -> {
                    imageView.setImageResource(R.drawable.icon_united_kingdom)
                }
                "Australia" -> {
                    imageView.setImageResource(R.drawable.icon_australia)

                }
                "Netherlands" -> {
                    imageView.setImageResource(R.drawable.image_netheriands)

                }
                "Ireland" -> {
                    imageView.setImageResource(R.drawable.icon_ireland)

                }
                "Hongkong" -> {
                    imageView.setImageResource(R.drawable.icon_hongkong)

                }
                "India" -> {
                    imageView.setImageResource(R.drawable.icon_india)

                }
                "Japan" -> {
                    imageView.setImageResource(R.drawable.icon_japan)

                }
                "Korea" -> {
                    imageView.setImageResource(R.drawable.icon_korea)

                }
                "Singapore" -> {
                    imageView.setImageResource(R.drawable.icon_singapore)

                }
                "Germany" -> {
                    imageView.setImageResource(R.drawable.icon_germany)

                }
                "Brazil" -> {
                    imageView.setImageResource(R.drawable.icon_brazil)

                }
                "Canada" -> {
                    imageView.setImageResource(R.drawable.icon_canada)

                }
                "United Arab Emirates" -> {
                    imageView.setImageResource(R.drawable.icon_united_arab_emirates)

                }
                "France" -> {
                    imageView.setImageResource(R.drawable.icon_france)

                }

            }
        }
    }

    var googlePay: GooglePayHelper? = null
    /**
     * A new GooglePayHelper is created on each tap; the restore result is handled inside
     * RestorePurchaseCallBack.
     */
    fun restorePurchase() {
        googlePay = GooglePayHelper(this)
        googlePay?.init(RestorePurchaseCallBack())

    }


    /**
     * A failed task is ignored, and a successful one hands the token to the presenter. init and
     * every setUserInfo call run this, so the token can be sent more than once.
     */
    fun getToken() {
        Firebase.messaging.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result

            mPresenter?.saveToken(token)
        })

    }


    var selectFastDialog: Dialog? = null
    /**
     * The dialog instance comes from the confirm callback and is kept so that confirm can dismiss
     * it.
     */
    fun selectVipFast() {
        DialogUtils.showSelectFast(this,
            object : DialogListener {
                override fun onConfirm(dialog: Dialog) {
                    selectFastDialog = dialog
                    confirm()
                }
            })


    }

    /**
     * Applies the node from setAppInfo the way setCountry applies the first list entry; without a
     * node nothing happens. type and ifneedContect are untouched, so setConfig opens no dialog
     * afterwards.
     */
    fun updateCountryName() {
        randomCountryEntity?.let {
            configId = randomCountryEntity?.id
            Log.e("MXL", "获取默认id" + configId)
            countryId = randomCountryEntity?.country_id
            protocolName = randomCountryEntity?.protocol
            findViewById<TextView>(R.id.id_tv_country_name)?.setText(randomCountryEntity?.country)
            setCountryImg(findViewById<ImageView>(R.id.id_img_country), "${randomCountryEntity?.country}")
            findViewById<TextView>(R.id.id_tv_protocol_name)
                ?.setText(randomCountryEntity?.protocol)
            protocolId = randomCountryEntity?.id
            mPresenter?.getProConfig("$configId")
        }

    }

    private var mLoading: LoadingDialog? = null
    /**
     * Neither back nor an outside touch closes this dialog. Cancel only dismisses it; connect
     * dismisses it and runs clickContect. The window spans the full width with a transparent
     * background.
     */
    fun showAdvertDialog() {
        val dialog = Dialog(this)
        advertDialog = dialog
        dialog.setContentView(R.layout.dialog_layout_advert)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val cancelView = dialog.findViewById<TextView>(R.id.id_tv_cancel)
        val connectView = dialog.findViewById<TextView>(R.id.id_tv_connect)
        cancelView.setOnClickListener {
            EventUtils.onEvent("wallpaper_popup_cancel_click")
            advertDialog?.dismiss()
        }
        connectView.setOnClickListener {
            EventUtils.onEvent("wallpaper_popup_connect_click")
            advertDialog?.dismiss()
            clickContect()
        }
        val window = dialog.window!!
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        window.attributes.windowAnimations = android.R.style.Animation_Dialog

        dialog.show()
        EventUtils.onEvent("wallpaper_popup_show")
    }

    var advertDialog: Dialog? = null

    /**
     * The timer is armed only when the remote connect_time is above zero, and it fires after
     * connectTime ms. For example, a connect_time of 30 still checks at 20 s; if no CONNECTED
     * state has arrived by then, stopVpn ends the attempt.
     */
    fun setConnectTime() {
        if (Constant.Switch.connect_time > 0) {
            connectHandler.postDelayed(Runnable {
                if (!vpnStart && contect_status != "CONNECTED") {
                    Log.e("MXL", "vpn没有连上，并且还在等待中")
                    stopVpn()
                } else {
                    Log.e("MXL", "连接成功")
                }
                Handler().removeCallbacksAndMessages(null)
            }, connectTime.toLong())
        }
    }
    /**
     * Runs only while the stored flag is "0". On OK the flag becomes "1" before the details are
     * read, so install_referrer is sent at most once; other codes leave "0" and the lookup repeats
     * on the next creation. The connection is ended after every response code.
     */
    fun installreferrerInfo(){
        if(SettingPreference.getInstallReferrer().equals("0")){
            referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            // Connection established.
                            SettingPreference.setInstallReferrer("1")

                            val response: ReferrerDetails = referrerClient.installReferrer
                            val params = JSONObject()
                            params.put("referrerUrl", response.installReferrer)
                            params.put("referrerClickTime",response.referrerClickTimestampSeconds)
                            params.put("appInstallTime", response.installBeginTimestampSeconds)
                            params.put("instantExperienceLaunched", response.googlePlayInstantParam)
                            EventUtils.onEvent("install_referrer", "", params)
                        }
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                            // API not available on the current Play Store app.
                        }
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                            // Connection could not be established.
                        }
                    }
                    referrerClient.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                }
            })
        }


    }
    private lateinit var referrerClient: InstallReferrerClient

    /**
     * Copies the remote switches into Constant.Switch and Constant.Key, shared state read by
     * onResume, setConnectTime, the wallpaper handlers and setWallView, then saves the whole
     * response. On failure the previous values stay.
     */
    fun getAppInfo(){
        ApiClient.homeApi.getAppInfo()
            .compose(RxSchedulers.observableIO2Main<AppInEntity>())
            .subscribe(object : BaseObserver<AppInEntity?>() {


                override fun onSuccess(response: AppInEntity?) {
                    Constant.Switch.resume_ad_show_switch = response?.resume_ad_show_switch!!

                    Constant.Switch.wall_paper_switch = response.wall_paper_switch
                    Constant.Switch.wallpaper_module_switch = response.wallpaper_module_switch
                    Constant.Switch.ad_interval_time = response.ad_interval_time
                    Constant.Switch.connect_time = response.connect_time_out
                    Constant.Switch.isAdOpen = response.ad_show_switch
                    Constant.Key.WALL_PAPER_IMG_URL = response.wallpaper_icon
                    SettingPreference.saveConfig(response)
                    setWallView()
                }

                override fun onFailure(e: Throwable?, errorCode: String?, msg: String?) {

                }

            }
            )
    }
    /**
     * A module switch of 0 hides the wallpaper entries and the menu and shows the help icon. Any
     * other value loads WALL_PAPER_IMG_URL into the wallpaper icon and shows those entries.
     */
    fun setWallView(){
        if (Constant.Switch.wallpaper_module_switch == 0) {
            findViewById<ImageView>(R.id.id_img_wall)?.setVisibility(View.GONE)
            findViewById<TextView>(R.id.id_tv_wallpaper)?.setVisibility(View.GONE)
            findViewById<ImageView>(R.id.id_img_wenhao)?.setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.id_rl_menu)?.setVisibility(View.GONE)

        } else {
            Glide.with(AppContext.get()).load(Constant.Key.WALL_PAPER_IMG_URL).into(findViewById<ImageView>(R.id.id_img_wall))
            findViewById<ImageView>(R.id.id_img_wall)?.setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.id_tv_wallpaper)?.setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.id_img_wenhao)?.setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.id_rl_menu)?.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Set to 1 by each in-app jump from this screen; onResume reads it to decide on the "homepage"
     * interstitial and then resets it to 0.
     */
    var fromInterAd = 0

    fun showLookAdInterAd(slot_name: String){

    }

}
