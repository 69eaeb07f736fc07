package com.synerel.main.presenter

import com.synerel.main.contract.VideoContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.vpn.VideoEntity

/**
 * Description  : 视频列表
 */
class VideoPresenter (private val mView:VideoContract.View)
    :VideoContract.Presenter {

    private var page = 1
    private val size = 20
    /**
     * While isMore is true, non-refresh loads return at once. It is cleared after a page of at
     * most size items or a failed request.
     */
    private var isMore = false


    override fun toLike(pos: Int, id: String, type: String?, status: String?) {
        ApiClient.homeApi.toLike(id,type,status).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(t: Any?) {
                mView.suc(pos, type.toString(),status)
            }

            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
            }
        })
    }

    override fun getVideoList(ifRefresh: Boolean, group:String?) {
        if (ifRefresh) {
            page = 1
            isMore = false
        } else if (isMore) {
            return
        }
        // Set before the request, so repeated scroll calls return until this one answers. An
        // empty page leaves it set until a refresh; a failure clears it for a retry.
        isMore = true

        ApiClient.homeApi.getVideoList(page,group).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<List<VideoEntity>?>(){
            override fun onSuccess(result: List<VideoEntity>?) {
                if (result != null){
                    if (result.isEmpty()){
                        if (page == 1){
                            mView.setEmptyView()
                        }
                    }else{
                        // A page of 1 to 20 items advances page and reopens loading. More than 20
                        // keeps further loads blocked.
                        if (result.size <= size ){
                            page++
                            isMore = false
                        }else{
                            isMore = true
                        }

                        mView.setVideoResult(ifRefresh,result)
                    }
                }else{
                    mView.setEmptyView()
                }

            }

            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                isMore = false
            }

        })
    }
}
