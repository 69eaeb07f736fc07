/*
 * Presenter sends an email and message; the View's submit signals completion.
 */
package com.synerel.main.contract

/**
 * Desc：意见反馈相关
 */
class FeedContract {
    interface Presenter {
        fun sendMsg(email: String, content: String)
    }

    interface View {
        fun submit()
    }
}
