/*
 * The View offers two outcomes, jumpMainPage and loginError, for the Presenter's checkLogin.
 */
package com.synerel.main.contract

/**
 * Desc：闪屏相关
 */
class SplashContract {
    interface Presenter {
        fun checkLogin()
    }

    interface View {
        fun jumpMainPage()
        fun loginError()
    }
}
