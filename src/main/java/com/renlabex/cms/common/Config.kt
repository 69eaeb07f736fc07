/*
 * Collects device, app, network and carrier details into the shared Param holder on a background
 * thread, after starting the native core, and logs each value at debug level. init returns at
 * once, and the Param fields are written later by the async block, so code that reads them
 * straight after calling init may still see their earlier values.
 */
package com.renlabex.cms.common

import android.content.Context
import android.os.Build
import com.valrinix.ces.jni.CesCore
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.Constant.Param
import com.renlabex.cms.utils.LogUtils
import com.renlabex.cms.utils.PhoneUtils
import org.jetbrains.anko.doAsync

class Config {

    companion object {
        fun init(context: Context) {
            // doAsync runs the block on Anko's background executor, so none of these lookups
            // blocks the caller's thread.
            doAsync {
                // The core is started first, with the app-wide context rather than the passed one,
                // before any parameter is gathered.
                CesCore.getInstance().init(AppContext.mAppContext)

                //公共参数配置
                Param.vendor = Build.MANUFACTURER
                // Concatenating with an empty string turns the SDK level into text, e.g. 29
                // becomes "29".
                Param.svn = "" + Build.VERSION.SDK_INT //软件开发包版本 如 19/21/23/26/28/29...
                Param.model = PhoneUtils.getModel()
                Param.androidId = PhoneUtils.getAndroidID(context)
                Param.carrier = PhoneUtils.getOperator(context)
                Param.w = PhoneUtils.getScreenWidth(context).toString()
                Param.h = PhoneUtils.getScreenHeight(context).toString()
                Param.vc = "" + PhoneUtils.getAppVersionCode(context)
                Param.vn = PhoneUtils.getAppVersionName(context)
                Param.device = PhoneUtils.getDeviceId(context)
                Param.gaid = PhoneUtils.getGaid(context)
                Param.imei = PhoneUtils.getImei(context)
                Param.ua = System.getProperty("http.agent")
                // Stays null when no network type is returned, since the safe call skips toString.
                Param.ntt = PhoneUtils.getNetworkType(context)?.toString() //网络类型
                Param.miToken = PhoneUtils.getDeviceToken(context)

                Param.imsi = PhoneUtils.getIMSI(context)
                LogUtils.d("Param", "Param.androidId:  ${Param.androidId}")
                LogUtils.d("Param", "Param.carrier:  ${Param.carrier}")
                LogUtils.d("Param", "Param.w:  ${Param.w}")
                LogUtils.d("Param", "Param.h:  ${Param.h}")
                LogUtils.d("Param", "Param.model:  ${Param.model}")
                LogUtils.d("Param", "Param.vc:  ${Param.vc}")
                LogUtils.d("Param", "Param.device:  ${Param.device}")
                LogUtils.d("Param", "Param.imei:  ${Param.imei}")
                LogUtils.d("Param", "Param.mac:  ${Param.mac}")
                LogUtils.d("Param", "Param.ua:  ${Param.ua}")
                LogUtils.d("Param", "Param.ntt:  ${Param.ntt}")
                LogUtils.d("Param", "Param.svn:  ${Param.svn}")
                LogUtils.d("Param", "Param.vendor:  ${Param.vendor}")
                LogUtils.d("Param", "Param.imsi:  ${Param.imsi}")
                LogUtils.d("Param", "Param.miToken:  ${Param.miToken}")
                LogUtils.d("Param", "Param.env:  ${Param.env}")
            }
        }


    }

}
