/*
 * Same fields as AliPayEntity, plus a nullable payType Int defaulting to zero.
 */
package com.renlabex.cms.net.model.uc

// 支付宝返回信息
class PayMinEntity {
    var wakeup: String? = ""
    var outTradeNo: String? = ""
    var payType: Int? = 0
}
