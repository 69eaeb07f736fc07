package com.renlabex.cms.net.model.other

class IsWeChatLoginEntity  {
    /**
     * status is a string, so compare it with "0", "1" or "2", not with ints.
     */
    var status: String = ""
    //0 快手app视频，1 广点通 app 广告， 2微信登录
}
