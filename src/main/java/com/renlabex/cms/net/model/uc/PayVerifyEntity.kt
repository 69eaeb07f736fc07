package com.renlabex.cms.net.model.uc

class PayVerifyEntity {
    var status: String = ""
    var payStatus: String = ""//0 订单正在处理... 1 支付成功 2 支付失败
    /**
     * The switch is a string defaulting to empty, not a Boolean flag.
     */
    var popUpSwitch: String = "" //烤面包开关
    var popFour: String = "" //烤面包文案
}
