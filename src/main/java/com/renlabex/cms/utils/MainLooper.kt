/*
 * Lazily created singleton that posts runnables to a Handler on the main looper, so work submitted
 * from any thread runs on the UI thread.
 */
package com.renlabex.cms.utils

import android.os.Handler
import android.os.Looper

class MainLooper private constructor(){

    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: MainLooper? = null
        fun get():MainLooper{
            // Double-checked locking; the @Volatile field makes the constructed instance visible
            // to other threads after the lock.
            if (instance == null){
                synchronized(MainLooper::class.java){
                    if (instance == null){
                        instance = MainLooper()
                    }
                }
            }
            return instance as MainLooper
        }
    }

    fun post(runnable:Runnable){
        mHandler.post(runnable)
    }

    fun postDelayed(runnable: Runnable,delayMillis:Long){
        mHandler.postDelayed(runnable,delayMillis)
    }

}
