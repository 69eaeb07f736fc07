package com.synerel.main.bean

/**
 * One VPN line: the inline .ovpn config and its login, as loaded from the protocol config.
 */
class Server(
    var country: String?,
    var ovpn: String?,
    var ovpnUserName: String?,
    var ovpnUserPassword: String?
)
