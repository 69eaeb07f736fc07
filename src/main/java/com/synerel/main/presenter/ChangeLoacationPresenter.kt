/*
 * Implements ChangeLocationContract.Presenter by calling ApiClient.homeApi, passing each
 * Observable through RxSchedulers.observableIO2Main() and subscribing a BaseObserver that forwards
 * the result to the View given at construction. The three requests share no state and may be
 * issued in any order. Only getCountryList reports failure, via loadFail.
 */
package com.synerel.main.presenter

import com.synerel.main.contract.ChangeLocationContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.vpn.CountryEntity

/**
 * Desc：切换地址
 */
class ChangeLoacationPresenter constructor(private val mView: ChangeLocationContract.View) : ChangeLocationContract.Presenter {
    override fun getCountryList() {
        // Requests with the fixed type "ALL"; getExclusiveList hits the same endpoint with a
        // caller-chosen type and routes the result to setExclusive instead.
        ApiClient.homeApi.getCountryList("ALL")
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<CountryEntity>>() {

                override fun onSuccess(result: List<CountryEntity>?) {
                    mView.setCountry(result)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.loadFail()
                }
            })
    }

    override fun getExclusiveList(type: String) {
        ApiClient.homeApi.getCountryList(type)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<CountryEntity>>() {
                override fun onSuccess(result: List<CountryEntity>?) {
                    mView.setExclusive(result)
                }

                // Failures here are dropped, so the View receives neither setExclusive nor
                // loadFail.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }
            })
    }

    override fun getAppInfo() {
        ApiClient.homeApi.getAppInfo()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AppInEntity>() {

                override fun onSuccess(result: AppInEntity?) {
                    mView.setAppInfo(result)
                }

                // As with the exclusive list, a failed app-info request calls nothing on the View.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }
            })
    }
}
