/*
 * Wallpaper-list Presenter and View: the ifRefresh flag of getImageList reappears in
 * setImageResult, and the pos, type and status of imgLike reappear in suc.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.vpn.WallPaperEntity

class WallPaperContract {
    interface Presenter {
        fun imgLike(pos: Int, id: String, type: String?, status: String?)
        fun getImageList(ifRefresh:Boolean,group:String?)
    }

    interface View {
        fun setImageResult(ifRefresh:Boolean,result:List<WallPaperEntity>)
        fun suc(pos: Int, type: String, status: String?)
        fun setEmptyView()
    }
}
