/*
 * Holds mutable app settings: integer switches and timings, an optional country entity, two
 * optional tag lists and an icon string.
 */
package com.renlabex.cms.net.model.box

import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.net.model.vpn.TagEntity

class AppInEntity {
    var jump_image_page_ad_switch: Int = 0
    var vip_protocol_node: CountryEntity? = null
    var wall_paper_switch: Int = 0//壁纸开关
    var resume_ad_show_switch: Int = 0
    var ad_show_switch: Int = 0//是否展示广告
    var ad_interval_time: Int = 0
    var connect_time_out: Int = 0
    var video_progress_ad_switch: Int = 0
    var video_play_ad_interval: Int = 0
    var wallpaper_auto_trigger_count: Int = 0
    var wallpaper_module_switch: Int = 0
    /**
     * Both category lists start null rather than empty, so callers must null-check before
     * iterating.
     */
    var video_category_list: List<TagEntity>? = null
    var img_category_list: List<TagEntity>? = null
    var wallpaper_icon: String = ""
}
