package com.renlabex.cms.net.model.vpn

/**
 * 壁纸/视频分类, show_ad 为 1 时切换分类前展示广告
 */
class TagEntity {
    var name: String? = ""
    var show_ad = 0
}
