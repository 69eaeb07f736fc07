package com.renlabex.cms.net.model.vpn

/**
 * 线路(国家), type 为 "VIP"/"SPECIAL" 等, isBuy "1" 表示已购买, delayed 为延迟ms
 */
class CountryEntity {
    var id: String? = ""
    var country: String? = ""
    var country_id: String? = ""
    var protocol: String? = ""
    var type: String? = ""
    var country_content: String? = ""
    var delayed: Int? = null
    var isBuy: String? = ""
}
