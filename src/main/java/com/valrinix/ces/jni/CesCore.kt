/*
 * Wraps the native library "native-lib", which is loaded in the initializer, so the first
 * construction loads it. getInstance gives one shared instance through double-checked locking on
 * the class. init(context) must run before SmData, because mContext is lateinit and reading it
 * earlier throws. isInit turns true only through setData.
 */
package com.valrinix.ces.jni

import android.content.Context
import android.util.Log

class CesCore {
    external fun Version(): String
    external fun Sgwork(src: String): String
    external fun Dowork(src: String, client_no: String): String
    external fun Dework(src: String, client_no: String): String
    external fun Ckwork(client_no: String): String
    external fun SetData(strSource: String): Boolean
    private external fun native_init(context: Context)
    private external fun sm_work(context: Context): String

    lateinit var mContext: Context
    var isInit = false

    /**
     * Runs on each construction; with getInstance there is only one construction, so only one
     * load.
     */
    init {
        System.loadLibrary("native-lib")
    }

    fun getIsInit(): Boolean = isInit

    /**
     * Keeps the context for later sm_work calls and hands it to the native side.
     */
    fun init(context: Context) {
        mContext = context
        native_init(mContext)
    }

    fun SmData(): String {
        return sm_work(mContext)
    }

    /**
     * Sets isInit to true once SetData has returned.
     */
    public fun setData(data: String) {

        SetData(data)
        isInit = true
        Log.d("splash", "isInit:" + isInit)
    }


    companion object {
        @Volatile
        var mCesCore: CesCore? = null

        fun getInstance(): CesCore {
            return mCesCore ?: synchronized(CesCore::class.java) {
                mCesCore ?: CesCore().also { mCesCore = it }
            }
        }

    }
}
