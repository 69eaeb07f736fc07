package com.renlabex.cms.net.model.uc

class WithdrawNumEntity {
    var id: Int? = 0
    var cash: Float? = 0F//额度
    var coins: Int? = 0
    var type: Int? = 0 //提现类型 1 支付宝 2 微信
    var desc: String? = ""//提现说明
    var reason: String? = ""//原因
    /**
     * 0 means withdrawable, so do not read canWd as a true or false flag.
     */
    var canWd: Int? = 0 //该档是否可提现 0 可提
    var currentProgress: Int? = 0
    var totalProgress: Int? = 0
}
