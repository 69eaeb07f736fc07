package com.renlabex.cms.net.model.uc

import java.io.Serializable

class PayResultEntity : Serializable {
    /**
     * isPaySuc is not derived from payStatus; each one is set separately.
     */
    var isPaySuc = false
    var payStatus = "" //支付结果状态码 0 微信  1 取消支付  2 3 4 5 失败
    var txt = "" // 支付返回描述信息
    var payType = 0 //0 微信 1 支付宝
}
