/*
 * Holds a coin total and packet count as strings, plus an integer switch.
 */
package com.renlabex.cms.net.model.news

class RedPacketEntity {
    var total_coins: String = ""
    var redPacketNum: String = ""
    var showSwitch: Int = 0 //是否显示数量
}
