/*
 * Describes app configuration as a tree of holders: the root keeps web page addresses and a global
 * config, which branches into SDK, ad SDK and slot settings plus navigation, sharing, popup and
 * hobby data. Leaf entries reuse Value, whose four optional strings cover app, ad, key and slot
 * identifiers. Reference fields start null and most strings start empty, so readers check both.
 * Each nested class shown implements Serializable, as Java serialization of the root needs every
 * non-null object reachable from it to be serializable.
 */
package com.renlabex.cms.net.model.other

import com.renlabex.cms.net.model.news.ActivityEntity
import com.renlabex.cms.net.model.uc.HobbyEntity
import java.io.Serializable

class AppConfigEntity : Serializable {
    var h5_url: WebUrl? = null
    var global_config: Config? = null

    /**
     * Strings are nullable yet default to empty, so an absent address may appear as either null or
     * empty.
     */
    class WebUrl : Serializable {
        var task_hall: String? = ""
        var share_ad_desc: String? = ""
        var about: String? = ""
        var expect_award: String? = ""
        var invite: String? = ""
        var invite_help: String? = ""
        var read_help: String? = ""
        var task_center: String? = ""
        var about_us: String? = ""
        var video: String? = ""
        var share_invite: String? = ""
        var user_agreement: String? = ""
        var user_level: String? = ""
        var glod_detail: String? = ""
        var change_detail: String? = ""
        var activity_center: String? = ""
        var walking_description: String? = ""//健走描述

    }

    class Config : Serializable {
        var appLs: String? = ""
        var check: SecCheckEntity? = null
        var sdk_cfg: SdkCfg? = null
        var ad_sdk_cfg: AdSdkCfg? = null
        var slot_cfg: SlotCfg? = null
        var navigation_bar: List<NavEntity>? = null
        var share_data: InviteEntity? = null
        var activity_popup: ActivityEntity? = null
        var hobby: List<HobbyEntity>? = null
        var zfb: Alipay? = null
        /**
         * Unlike the other strings in this class, this one starts null rather than empty.
         */
        var local_service_tabid: String? = null
        var kkz_desc: String? = ""
        var ddz_desc: String? = ""
        var jsz_desc: String? = ""
        var showGame: String? = ""

    }

    /**
     * One leaf type serves both SDK and slot entries, so any of its four strings may stay at its
     * empty default.
     */
    class Value : Serializable {
        var app_id: String? = ""
        var ad_id: String? = ""
        var key: String? = ""
        var slot_id: String? = ""
    }

    class SdkCfg : Serializable {
        var mipush: Value? = null
        var bugly: Value? = null
        var wx_share: Value? = null
        var wx_login: Value? = null
        var qq_share: Value? = null
        var dftt: Value? = null
    }

    class AdSdkCfg : Serializable {
        /**
         * jrtt uses ByteDance, which carries its own slot config, while baidu uses the plain Value
         * leaf.
         */
        var jrtt: ByteDance? = null
        var baidu: Value? = null
    }

    class ByteDance : Serializable {
        var app_id: String? = ""
        /**
         * This SlotCfg is separate from Config.slot_cfg, so the two can hold different values.
         */
        var slot_cfg: SlotCfg? = null
        var ad_id: String? = ""
        var app_name: String? = ""
    }

    /**
     * Each placement maps to one Value, and this class is shared by Config and ByteDance.
     */
    class SlotCfg : Serializable {
        var feed: Value? = null
        var video_list: Value? = null
        var news_detail_guide: Value? = null
        var video_detail_top: Value? = null
        var video_detail_bottom: Value? = null
        var search_bottom: Value? = null
        var step_top: Value? = null
        var step_bottom: Value? = null
        var help_center: Value? = null
        var time_coins: Value? = null
        var uc_api: Value? = null
        var uc_banner: Value? = null
        var uc_activity: Value? = null
        var uc_navigation: Value? = null
        var uc_application: Value? = null
        var uc_read: Value? = null
        var uc_list: Value? = null
        var splash: Value? = null
        var videodetail_processbar: Value? = null
        var kkz: Value? = null
        var ddz: Value? = null
        var jsz: Value? = null
        var local_service: Value? = null
    }
}
