/*
 * Two nullable strings that default to empty, so unset reads as empty.
 */
package com.renlabex.cms.net.model.uc

// 支付宝返回信息
class AliPayEntity {
    var wakeup: String? = ""
    var outTradeNo: String? = ""
}
