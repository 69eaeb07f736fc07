/*
 * Builds JSON event payloads and reports them either to the app's own event endpoint or to
 * AppsFlyer. Each payload starts from getJSON, which sets the fixed event name and the action; the
 * overloads then add a millisecond time string and optional value and ext fields. apiClient and
 * apiAppUpload stringify the JSON, encrypt it with AESUtils and send it through EventApiClient on
 * the IO scheduler, ignoring the response. The reportAppsFlyer overloads build the same payload
 * but pass it to appsFlyerEvent.
 */
package com.renlabex.cms.utils

import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.renlabex.cms.AppContext
import com.renlabex.cms.net.EventApiClient
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.util.Log
import org.json.JSONObject

object EventUtils {

    val EVENT = "guazinovel"
    //事件上报
    val MODEL_BEHAVIOR = "behavior"
    //应用列表上报
    val EVENT_APP_LIST = "applist"

    //添加事件获取json对象
    fun getJSON(action: String): JSONObject {
        // Returns a fresh object on each call, so callers can add fields without affecting other
        // events.
        val json = JSONObject()
        json.put("event", EVENT)

        json.put("action", action)

        return json
    }

    //广告行为上报
    fun onAdClick(action: String?) {

        // Null or empty actions are dropped, and unlike onEvent, no time field is added.
        if (TextUtils.isEmpty(action)) {
            return
        }
        apiClient(getJSON(action!!))
    }

    //无参上报
    fun onEvent(action: String) {
        val json = getJSON(action)
        json.put("time", System.currentTimeMillis().toString())
        apiClient(json)
    }


    //有参上报
    fun onEvent(action: String, extra: String) {
        // For onEvent("open", "x") the payload becomes {event, action: "open", value: "x", time:
        // current millis as a string}.
        val json = getJSON(action)
        json.put("value", extra)
        json.put("time", System.currentTimeMillis().toString())
        apiClient(json)
    }

    //有参上报
    fun onEvent(action: String, value: String, extra: JSONObject) {
        val json = getJSON(action)
        json.put("value", value)
        json.put("time", System.currentTimeMillis().toString())
        json.put("ext", extra)
        apiClient(json)
    }


    /**
     * 事件上报接口调取api集中入口
     */
    private fun apiClient(data: JSONObject) {

        val json = data.toString()
        var encrypt = AESUtils.encrypt(json)
        // Every report sent here goes to the behavior module, and the empty observer discards
        // results and errors.
        EventApiClient.cfgApi.requestEvent(MODEL_BEHAVIOR,encrypt
                )
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(t: Any) {
                    }
                    override fun onError(e: Throwable) {
                    }
                    override fun onComplete() {
                    }
                })
    }

    /**
     * 事件上报
     */
    fun apiAppUpload( module: String,event: String,  data: JSONObject) {
        // Mutates the caller's object and overwrites any existing event key. It logs both the
        // plain and the encrypted payload before sending to the given module.
        data.put("event", event)
        var json = data.toString()
        LogUtils.d("EventUtils",json)
        var encrypt = AESUtils.encrypt(json)
        LogUtils.d("EventUtils",encrypt)
        EventApiClient.cfgApi.requestEvent(module,encrypt)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(t: Any) {
                    }
                    override fun onError(e: Throwable) {
                    }
                    override fun onComplete() {
                    }
                })
    }


    //无参上报
    fun reportAppsFlyer(action: String) {
        val json = getJSON(action)
        json.put("time", System.currentTimeMillis().toString())
        appsFlyerEvent(action,json)
    }

    //有参上报
    fun reportAppsFlyer(action: String, extra: String) {
        val json = getJSON(action)
        json.put("value", extra)
        json.put("time", System.currentTimeMillis().toString())
        appsFlyerEvent(action,json)
    }



    //事件上报到appsFlyer
    fun appsFlyerEvent(action: String,data: JSONObject) {
        // AppsFlyer receives one entry whose key is the action and whose value is the whole
        // payload serialized as a string; the outcome is only logged.
        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue[action] = data.toString()
        AppsFlyerLib.getInstance().logEvent(AppContext.get(), action, eventValue, object :
                AppsFlyerRequestListener {
            override fun onSuccess() {
                Log.e("appsflyer", "onSuccess")
            }

            override fun onError(p0: Int, p1: String) {
                Log.e("appsflyer", "p0 $p0 p1 $p1")

            }

        })
    }
}
