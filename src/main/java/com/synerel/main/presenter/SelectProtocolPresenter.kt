/*
 * Fetches the protocol list for an id from ApiClient.homeApi and forwards the possibly null result
 * to the View's setProtocol; a failed request calls nothing on the View.
 */
package com.synerel.main.presenter

import com.synerel.main.contract.SelectProtocolContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.vpn.ProtocolEntity

/**
 * Desc：协议
 */
class SelectProtocolPresenter constructor(private val mView: SelectProtocolContract.View) :
    SelectProtocolContract.Presenter {
    override fun getProtocol(id: String) {
        // Same endpoint and handling as HomePresenter.getProtocol.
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
}
