package com.renlabex.cms.net.model.uc

class MessageListEntity{
    var msgid: String = ""
    var title: String = ""
    var desc: String = ""
    var icon: String = ""
    var url: String = ""
    var time: String = ""
    var status: Int = 0//0 未读  1 已读
    /**
     * The default of 0 lies outside the listed 1 to 4 type codes.
     */
    var type: Int = 0//类型 1审核通知 2提现信息 3公告通知 4福利通知
    var appmodel_id: Int = 0 //消息跳转时用 表示此消息需要toast显示提示的内容，没跳都toast内容都不一样
    var opentype: Int = 0
}
