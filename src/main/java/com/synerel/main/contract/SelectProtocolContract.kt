/*
 * A protocol list is requested by id and delivered, possibly null, to the View's setProtocol.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.vpn.ProtocolEntity

/**
 * Desc：协议相关
 */
class SelectProtocolContract {
    interface Presenter {
        fun getProtocol(id: String)
    }

    interface View {
        fun setProtocol(result: List<ProtocolEntity>?)
    }
}
