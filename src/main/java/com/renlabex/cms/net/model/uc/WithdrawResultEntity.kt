package com.renlabex.cms.net.model.uc

class WithdrawResultEntity {
    var status: String = ""
    /**
     * wdStatus is a string code, so compare it with "3", not with 3.
     */
    var wdStatus: String = ""//1 已领取徒弟奖励 2 已领成就奖励 3成功 4失败
    var cash: Float = 0f//提现金额
    var reason: String? = ""//原因
}
