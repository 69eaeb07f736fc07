/*
 * Fetches the user profile and the app's ad switches over the network, with results delivered on
 * the main thread, and copies them into the global Constant switches and SettingPreference
 * storage. updateUserInfo also posts the profile on RxBus and reports the outcome to an optional
 * callback. getAppInfo has no callback and ignores failures.
 */
package com.renlabex.cms.utils

import android.util.Log
import com.renlabex.cms.common.Constant
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.SettingPreference
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.uc.UserInfo

object UserDataUtils {
    //app信息
    private var isLoadAppConfig = false

    fun updateUserInfo(
        callback: AdCallback<String>?
    ) {
        ApiClient.userInfoApi.userInfo.compose(RxSchedulers.observableIO2Main<UserInfo>())
            .subscribe(object : BaseObserver<UserInfo>() {
                override fun onSuccess(result: UserInfo) {
                    RxBus.get().post(Constant.Key.RESULT_ACCOUNT, result)
                    // Membership drives the global VIP switch, which is set before the profile is
                    // persisted.
                    Constant.Switch.isOpenVip = result.member
                    SettingPreference.saveUserInfo(result)
                    SettingPreference.setFlowTag(result.flowTag)
                    SettingPreference.setUserName(result.nickname)
                    SettingPreference.setUserHeadImg(result.headImage)
                    SettingPreference.setUserCoinNum(result.ava)
                    val isNewUser = result.isNewUser
                    SettingPreference.setIsNewUser(isNewUser)
                    // The callback reports code 0 on success and -1 on failure, with the same
                    // message text in both cases.
                    callback?.onResult(0, "成功")
                }

                override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                    callback?.onResult(-1, "成功")
                }
            })
    }

    fun getAppInfo() {
        ApiClient.homeApi.getAppInfo().compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AppInEntity?>() {
                override fun onSuccess(result: AppInEntity?) {
                    // Both server flags are copied directly into the global switches.
                    var isOpen = result?.resume_ad_show_switch
                    Constant.Switch.resume_ad_show_switch = isOpen!!

                    isOpen = result?.ad_show_switch
                    Constant.Switch.isAdOpen = isOpen!!
                    Log.e("MXL", "Constant.Switch.isAdOpen:" + Constant.Switch.isAdOpen)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {}
            })
    }
}
