package com.synerel.main.presenter

import com.synerel.main.contract.WallPaperContract
import com.renlabex.cms.net.ApiClient
import com.renlabex.cms.net.RxSchedulers
import com.renlabex.cms.net.callback.BaseObserver
import com.renlabex.cms.net.model.vpn.WallPaperEntity

/**
 * Description  : 美图分页列表
 */
class WallPaperPresenter (private val mView:WallPaperContract.View)
    :WallPaperContract.Presenter {

    private var page = 1
    private val size = 20
    /**
     * True blocks non-refresh loads. A refresh, a page of at most size items or a failed
     * request clears it.
     */
    private var isMore = false

    override fun getImageList(ifRefresh: Boolean, group:String?) {
        if (ifRefresh) {
            page = 1
            isMore = false
        } else if (isMore) {
            return
        }
        // Set before the request, so repeated scroll calls return while it is pending. An empty
        // page keeps it set until a refresh resets page to 1; a failure clears it for a retry.
        isMore = true
        ApiClient.homeApi.getImageList(page,group).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<List<WallPaperEntity>>(){
            override fun onSuccess(result: List<WallPaperEntity>?) {
                if (result != null){
                    if (result.isEmpty()){
                        if (page == 1){
                            mView.setEmptyView()
                        }
                    }else{
                        // For example, 20 items moves page from 1 to 2 and allows the next load.
                        // 21 items blocks loading.
                        if (result.size <= size ){
                            page++
                            isMore = false
                        }else{
                            isMore = true
                        }
                        mView.setImageResult(ifRefresh,result)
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

    override fun imgLike(pos: Int, id: String, type: String?, status: String?) {
        ApiClient.homeApi.toLike(id,type,status).compose(RxSchedulers.observableIO2Main()).subscribe(object : BaseObserver<Any>() {
            override fun onSuccess(t: Any?) {
                mView.suc(pos, type.toString(),status)
            }

            override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
            }
        })
    }

}
