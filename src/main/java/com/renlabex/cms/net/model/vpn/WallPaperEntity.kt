/*
 * Holds one wallpaper item: ad_type is a plain Int, and is_vague and is_like are nullable Ints
 * that start at zero.
 */
package com.renlabex.cms.net.model.vpn

class WallPaperEntity {
    var ad_type = 0
    var img_big: String? = ""
    var name: String? = ""
    var img_thumb: String? = ""
    var id: String? = ""
    var title: String? = ""
    var is_vague: Int? = 0
    var is_like: Int? = 0
}
