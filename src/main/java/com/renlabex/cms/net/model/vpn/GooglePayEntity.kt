/*
 * Carries one order number, which defaults to an empty string rather than null.
 */
package com.renlabex.cms.net.model.vpn

/**
 * 下单返回的订单号
 */
class GooglePayEntity {
    var outTradeNo: String? = ""
}
