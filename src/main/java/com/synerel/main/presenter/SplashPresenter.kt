/*
 * Handles the splash screen's login step by requesting a device login from the API, with results
 * delivered on the main thread. On success it stores the returned token and uid, updates user info
 * with null and tells the view to open the main page. On failure it blanks the token and stored
 * user info, logs an event and reports the error to the view.
 */
package com.synerel.main.presenter

import android.app.Activity

import com.synerel.main.contract.SplashContract
import com.renlabex.cms.common.Constant
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.other.IsWeChatLoginEntity
import com.renlabex.cms.net.model.uc.UserInfo
import com.renlabex.cms.utils.EventUtils
import com.renlabex.cms.utils.UserDataUtils

class SplashPresenter(private val mView:SplashContract.View,
                      private val mActivity:Activity)
    :SplashContract.Presenter {

    override fun checkLogin() {
        deviceLogin()
    }

    /**
     * 游客登录
     */
    private fun deviceLogin(){
        ApiClient.userInfoApi.deviceLogin().compose(RxSchedulers.observableIO2Main()).subscribe(object :BaseObserver<UserInfo>(){
            override fun onSuccess(result: UserInfo) {
                SettingPreference.saveToken(result.token)
                SettingPreference.setUid(result.uid)
                UserDataUtils.updateUserInfo(null)
                mView.jumpMainPage()
            }

            override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                // Blanks the token so none from an earlier session stays stored after the failed
                // login.
                SettingPreference.saveToken("")
                SettingPreference.saveUserInfo(null)
                EventUtils.onEvent("tourist_login_Error")
                mView.loginError()
            }
        })
    }

    private fun checkLoginIsBind() {
        ApiClient.homeApi.isWxLogin().compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<IsWeChatLoginEntity>() {
                    override fun onSuccess(result: IsWeChatLoginEntity?) {
                        // True only when status is "1"; a null result or status gives false,
                        // because the safe call yields null and a null String's equals("1") is
                        // false.
                        Constant.Switch.isBindLogin = result?.status.equals("1")
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }

                })
    }

}
