/*
 * Video-list Presenter and View: the ifRefresh flag of getVideoList reappears in setVideoResult,
 * and the pos, type and status of toLike reappear in suc.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.vpn.VideoEntity

class VideoContract {
    interface Presenter {
        fun toLike(pos: Int, id: String, type: String?, status: String?)
        fun getVideoList(ifRefresh:Boolean,group:String?)
    }

    interface View {
        fun setVideoResult(ifRefresh:Boolean,result:List<VideoEntity>)
        fun suc(pos: Int, type: String, status: String?)
        fun setEmptyView()
    }
}
