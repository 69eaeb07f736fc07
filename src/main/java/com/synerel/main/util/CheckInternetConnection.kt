/*
 * Reports whether the device's active network is connected, using ConnectivityManager's
 * activeNetworkInfo.
 */
package com.synerel.main.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络检测
 */
class CheckInternetConnection {
    /**
     * True when the active network is connected.
     */
    fun netCheck(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo = cm?.activeNetworkInfo
        // No manager and no active network both give false.
        return netInfo != null && netInfo.isConnected
    }
}
