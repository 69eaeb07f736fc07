package com.renlabex.cms.net.model.uc

class VideoProcessEntity {
    var video = 0     // 看视频次数
    var now = 0      // 当前金币
    var max = 0       // 最高金币
    var text = ""
    /**
     * The value is in seconds, so multiply by 1000 for millisecond-based timers.
     */
    var coolingTime = 0 // 看视频倒计时时长(秒)
}
