/*
 * Sends feedback through ApiClient.homeApi.problemUpload and calls the View's submit once the
 * request succeeds; the response body is ignored.
 */
package com.synerel.main.presenter

import com.synerel.main.contract.FeedContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver

/**
 * Desc：意见反馈
 */
class FeedPresenter constructor(private val mView: FeedContract.View) : FeedContract.Presenter {
    override fun sendMsg(email: String, content: String) {
        ApiClient.homeApi.problemUpload(email, content)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<Any>() {

                // Any successful response counts, whatever its content.
                override fun onSuccess(result: Any?) {
                    mView.submit()
                }

                // On failure no View method is called, so submit is the only signal the View ever
                // gets.
                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                }
            })
    }
}
