/*
 * Describes a membership offer: an optional list of goods, an optional list of pay types and a
 * coupon string, with nested classes for the items of each list.
 */
package com.renlabex.cms.net.model.vpn

class MemberEntity {
    var goodsList: List<ProductDetail>? = null
    var couponStr: String? = ""
    var payTypeList: List<PayType>? = null

    /**
     * Every price, day count and label here is a nullable string, so numeric use needs parsing and
     * a null check first.
     */
    class ProductDetail {
        var goodsId: String? = ""
        var cash: String? = ""
        var name: String? = ""
        var unit: String? = ""
        var title: String? = ""
        var fen: String? = ""
        var leftTopIconUrl: String? = ""
        var redBgStr: String? = ""
        var greyBgStr: String? = ""
        var originalPrice: String? = ""
        var buttonText: String? = ""
        var payDesc: String? = ""
        var payModule2: String? = ""
        var days: String? = ""
        var desc: String? = ""
        var isSubscribe: Boolean? = false
    }

    /**
     * id starts at 0 and randomReduce at false, but both are nullable and may later hold null.
     */
    class PayType {
        var id: Int? = 0
        var name: String? = ""
        var randomReduce: Boolean? = false
    }
}
