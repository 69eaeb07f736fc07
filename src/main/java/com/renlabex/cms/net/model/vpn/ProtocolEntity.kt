/*
 * Text fields default to empty and the four Int ratings default to 0, which is below the 1..5
 * range.
 */
package com.renlabex.cms.net.model.vpn

/**
 * 协议, 四项评分为 1..5
 */
class ProtocolEntity {
    var id: String? = ""
    var protocol: String? = ""
    var content: String? = ""
    var speed_to_connect = 0
    var speed_after_connected = 0
    var security = 0
    var unblock = 0
}
