/*
 * Implements HomeContract.Presenter. Each method issues one ApiClient.homeApi request, passes it
 * through RxSchedulers.observableIO2Main() and subscribes a BaseObserver. Data-returning calls
 * forward the possibly null result to the matching View setter, while saveToken and openNotice
 * discard their responses. No state is kept between calls. Every onFailure here is empty, so
 * failed requests never reach the View.
 */
package com.synerel.main.presenter

import com.synerel.main.contract.HomeContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.vpn.ContectStatusEntity
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.net.model.vpn.ProConfigEntity
import com.renlabex.cms.net.model.vpn.ProtocolEntity

/**
 * Desc：主页
 */
class HomePresenter constructor(private val mView: HomeContract.View) : HomeContract.Presenter {

    override fun getCountryList() {
        // Called with no argument, unlike ChangeLoacationPresenter, which passes "ALL"; the list
        // returned depends on what homeApi.getCountryList() does without a type.
        ApiClient.homeApi.getCountryList()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<CountryEntity>>() {

                override fun onSuccess(result: List<CountryEntity>?) {
                    mView?.setCountry(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun getProtocol(id: String) {
        // id selects which protocol list is fetched; SelectProtocolPresenter makes the same
        // request and delivers the result to its own View.
        ApiClient.homeApi.getProtocolList(id)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<ProtocolEntity>>() {

                override fun onSuccess(result: List<ProtocolEntity>?) {
                    mView?.setProtocol(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun getProConfig(protoId: String) {
        // protoId goes to getConfig unchanged, and a null result is forwarded to setConfig as is.
        ApiClient.homeApi.getConfig(protoId)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<ProConfigEntity>() {

                override fun onSuccess(result: ProConfigEntity?) {
                    mView.setConfig(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun saveToken(registrationToken: String) {
        // Uploads the registration token; both callbacks are empty, so the outcome is neither
        // reported nor retried.
        ApiClient.homeApi.saveToken(registrationToken)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<Any>() {

                override fun onSuccess(result: Any?) {

                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun openNotice(status: String) {
        // Sends the status string as given; as with saveToken, the response is discarded.
        ApiClient.homeApi.noticeStatus(status)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<Any>() {

                override fun onSuccess(result: Any?) {

                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun beforeConnect() {
        // The ContectStatusEntity returned here is handed straight to setContectStatus, with no
        // checks in between.
        ApiClient.homeApi.beforeConnect()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<ContectStatusEntity>() {

                override fun onSuccess(result: ContectStatusEntity?) {
                    mView.setContectStatus(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }

    override fun getAppInfo() {
        // Same request as ChangeLoacationPresenter.getAppInfo, delivered to this View's
        // setAppInfo.
        ApiClient.homeApi.getAppInfo()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AppInEntity>() {

                override fun onSuccess(result: AppInEntity?) {
                    mView.setAppInfo(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {

                }
            })
    }
}
