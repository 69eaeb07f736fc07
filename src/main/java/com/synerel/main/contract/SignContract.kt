/*
 * Sign-up and login take nullable credentials and report a success flag through signsuc or
 * loginsuc.
 */
package com.synerel.main.contract

/**
 * Desc：登录注册相关
 */
class SignContract {
    interface Presenter {
        fun signup(account: String?, password: String?)
        fun login(account: String?, password: String?)
    }

    interface View {
        fun signsuc(success: Boolean)
        fun loginsuc(success: Boolean)
    }
}
