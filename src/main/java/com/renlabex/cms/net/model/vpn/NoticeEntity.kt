/*
 * Holds four notice strings that stay null until filled, so readers must check each one.
 */
package com.renlabex.cms.net.model.vpn

/**
 * 推送消息弹窗内容
 */
class NoticeEntity {
    var jumpPage: String? = null
    var body: String? = null
    var type: String? = null
    var title: String? = null
}
