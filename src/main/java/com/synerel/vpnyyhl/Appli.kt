/*
 * Sets up the shared context, ads and Firebase config when the process starts, and shows an
 * interstitial whenever the app comes back to the foreground. onCreate runs initAppConfig only
 * when SettingPreference says the first launch is over; on the first launch InitActivity runs it
 * instead. The class registers itself for activity callbacks, and onActivityStarted records the
 * activity that the AppFrontBackHelper foreground callback shows the ad over. It also registers
 * itself as a process lifecycle observer. getResources resets the configuration to defaults on
 * every call.
 */
package com.synerel.vpnyyhl

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.MobileAds
import com.renlabex.cms.AppContext
import com.renlabex.cms.ad.upload.Utils.AdmobManner
import com.renlabex.cms.ad.upload.Utils.FireBaseManner
import com.renlabex.cms.common.ApplicationAsLibrary
import com.renlabex.cms.common.Config
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.utils.Utils

class Appli : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set to each activity as it starts and never cleared here, so it holds the last started
     * activity, or null before any has started.
     */
    private var currentActivity: Activity? = null
    private var background: Boolean = false
    private var flag: Boolean = false
    private val mChildApplicationList = ArrayList<ApplicationAsLibrary>()

    private var backToFrontTime: Long = 0
    val STATE_BACK_TO_FRONT = 1
    private var frontToBackTime: Long = 0
    val STATE_FRONT_TO_BACK = 2
    val STATE_NORMAL = 0 //默认状态
    private var sAppState = STATE_NORMAL

    override fun onCreate() {
        super.onCreate()
        AppContext.init(applicationContext)
        // On the very first launch InitActivity runs initAppConfig and then marks the first launch
        // done, so this branch covers every later launch.
        if(!SettingPreference.getFirstApp()){
            initAppConfig()
        }

        Log.d("MXL", "Google Mobile Ads SDK Version: " + MobileAds.getVersion())

        registerActivityLifecycleCallbacks(this)
        // With this call, onMoveToForeground receives ON_START for the whole process, not for a
        // single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this); //绑定 Application 观察者

        // Ad setup and the Firebase config fetch run on every launch. The Firebase listener keeps
        // updating the click limit for as long as the process lives.
        AdmobManner.init()
        FireBaseManner.getFireBaseConfig()


        val appFrontBackHelper = AppFrontBackHelper()
        appFrontBackHelper.register(this,
            object : AppFrontBackHelper.OnAppStatusListener {
                override fun onFront() { //应用切到前台处理
                    Log.e("MXL", "应用切到前台处理")
                    // Shows an interstitial over the activity that started most recently, passing
                    // "app_back" and "homepage".
                    AdmobManner.showInterAd(currentActivity!!,"app_back","homepage")
                }

                override fun onBack() { //应用切到后台处理
                    Log.e("MXL", "应用切到后台处理")
                }
            })


    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

    }

    override fun onLowMemory() {
        super.onLowMemory()
    }



    /**
     * 程序入口初始化
     */
    fun initAppConfig() {
        Log.e("MXL","Appli初始化");
        // Every step reads AppContext.get(), so AppContext must already be set. Appli.onCreate
        // sets it before either caller gets here.
        Utils.checkDebugMode(AppContext.get())
        Config.init(AppContext.get());
        getOaid()
        initAppsFlyer()
    }


    fun initAppsFlyer() {
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.setDebugLog(false)
        // With 0 there is no minimum gap, so each app open can count as a new session.
        appsFlyer.setMinTimeBetweenSessions(0)
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, AppContext.get())
        // start must come after init on the same AppsFlyerLib instance.
        appsFlyer.start(AppContext.get())
    }

    private fun getOaid() {
    }

    public fun initAd(){
    }


    /**
     * Every call writes default values, for example font scale 1, into the shared Resources object
     * before returning it. This keeps user display settings from changing the app's resources.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }




    override fun onActivityStarted(activity: Activity) {
        Log.e("MXL","onActivityStarted")
        // The activity is recorded when it starts rather than when it resumes, so it is already
        // set when the foreground callback fires.
        this.currentActivity = activity

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * 在应用程序启动时就可以知道它正式切换到前台了
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        //应用切到前台 处于可见状态
    }




}
