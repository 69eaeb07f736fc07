/*
 * Serializable navigation item with id, title, icon and url fields; its companion numbers four
 * page positions, NEWS through USER, as 1 to 4.
 */
package com.renlabex.cms.net.model.uc

import java.io.Serializable

class UcNavEntity : Serializable {
    var id = 0
    var title: String? = null
    var icon_url: String? = null
    var url: String? = null
    var iconURL: String? = null
    var isShow = 0
    var coins = 0
    var type = 0 // 1系统 2自定义
    var position = 0
    var appModelId = 0

    companion object {
        // 导航页位置
        val NEWS = 1
        val TASK = 2
        val VIDEO = 3
        val USER = 4

        /**
         * One mutable flag shared by every instance, true by default.
         */
        var isTaskCenter = true
    }
}
