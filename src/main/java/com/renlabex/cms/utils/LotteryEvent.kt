package com.renlabex.cms.utils

//抽奖过程中状态
class LotteryEvent {
    //抽奖资格状态
    var newPeople:String=""
}
