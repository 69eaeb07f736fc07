/*
 * Runs sign-up and login against ApiClient.homeApi and reports each outcome to the View as a
 * boolean: true from onSuccess and false from onFailure. Login also stores the returned token and
 * refreshes user data before telling the View.
 */
package com.synerel.main.presenter

import com.synerel.main.contract.SignContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.uc.UserInfo
import com.renlabex.cms.utils.UserDataUtils

/**
 * Desc：登录注册
 */
class SignPresenter constructor(private val mView: SignContract.View) : SignContract.Presenter {
    override fun signup(account: String?, password: String?) {
        ApiClient.homeApi.signUp(account, password)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<Any>() {
                // Any successful response counts; the body is not checked.
                override fun onSuccess(result: Any?) {
                    mView.signsuc(true)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.signsuc(false)
                }
            })
    }

    override fun login(account: String?, password: String?) {
        ApiClient.homeApi.login(account, password)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(result: UserInfo?) {
                    // If result is null, result?.token passes null to saveToken. The steps run in
                    // this order: store the token, refresh the user, then call loginsuc(true).
                    SettingPreference.saveToken(result?.token)
                    UserDataUtils.updateUserInfo(null)
                    mView.loginsuc(true)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.loginsuc(false)
                }
            })
    }
}
