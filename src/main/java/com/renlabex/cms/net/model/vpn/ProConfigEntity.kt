package com.renlabex.cms.net.model.vpn

/**
 * 协议配置, setting 为 ovpn 配置内容
 */
class ProConfigEntity {
    var country: String? = ""
    var setting: String? = ""
    var account: String? = ""
    var password: String? = ""
}
