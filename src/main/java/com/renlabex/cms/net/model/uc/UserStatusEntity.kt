package com.renlabex.cms.net.model.uc

class UserStatusEntity {
    /**
     * Both fields are nullable, so null is a separate state from false or 0.
     */
    var newAwardFlag: Boolean? = false
    var showGame: Int? = 0 // 是否显示小游戏 0否 1是
}
