/*
 * Prices from getPriceList arrive as MemberEntity.ProductDetail items in setVipPayList; verifyPay
 * answers through verifyOrderSuc with a pay status, or through verifyOrderFail.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.vpn.MemberEntity

/**
 * Desc：升级会员相关
 */
class PayVpnContract {
    interface Presenter {
        fun getPriceList(payMode:String?)
        fun verifyPay(order:String?, payType: Int)
    }

    interface View {
        fun setVipPayList(result:List<MemberEntity.ProductDetail>?)
        fun verifyOrderSuc(payStatus:String?)
        fun verifyOrderFail()
    }
}
