package com.synerel.vpnyyhl

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities: 0 -> 1 means the app came to the front, 1 -> 0 that it went to the
 * back. The very first start is the launch, not a return, so it is not reported.
 */
class AppFrontBackHelper {
    private var listener: OnAppStatusListener? = null
    private var activityStartCount = 0
    private var launched = false

    fun register(application: Application, listener: OnAppStatusListener) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            activityStartCount++
            if (activityStartCount == 1) {
                if (launched) listener?.onFront()
                launched = true
            }
        }

        override fun onActivityStopped(activity: Activity) {
            activityStartCount--
            if (activityStartCount == 0) listener?.onBack()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    interface OnAppStatusListener {
        fun onFront()
        fun onBack()
    }
}
