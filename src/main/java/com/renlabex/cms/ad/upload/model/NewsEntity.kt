/*
 * Mutable, Java-serializable record made of many loosely typed properties: mostly nullable strings
 * and string lists, plus integer flags and codes. Every property has a default, so the class can
 * be built with no arguments and then filled one field at a time. The nested MiniPro and VideoSrc
 * objects are reached by reference and are serializable too, so the whole graph can be written
 * out. The companion object holds the integer codes for the item and ad categories.
 */
package com.renlabex.cms.ad.upload.model

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a property makes previously serialized instances fail to deserialize.
 */
class NewsEntity : Serializable {

    /**
     * tab_id and author_name are non-null, but most other text fields are String? that default to
     * "" and still accept null, so readers must handle both.
     */
    var tab_id: String = ""
    var type: Int = 0
    var slot_id: String? = "" //广告插槽id
    var read_num: String? = ""
    var read_coins: String? = "" //阅读金币
    var adType: Int = 0
    var total_read_coins: String? = ""
    var codeId: String? = ""
    var delay: Int = 0
    var redPacketFlag: Int = 0
    var author_name: String = ""
    var appmodel_id: Int = 0
    var slot_ad_type: Int = 0
    var category: String? = ""
    var timeTrigger: String? = ""
    var current_nums: String? =""
    var source: String? = ""
    var award_limit: String? = ""
    var sourceUrl: String? = ""
    var url: String? = ""
    var title: String? = ""
    var description: String? = ""

    var pubDate: String? = ""
    /**
     * List fields default to null rather than an empty list, so iterate with a null check.
     */
    var images: List<String>? = null
    var icon_url: String? = null
    var sid: Int = 0
    var tabid: String? = ""
    var image_url: String? = ""
    var deep_url_re: String? = ""

    var incentive_level: Int = 0
    var opentype: Int = 0
    var alert: String? = ""
    var explorerType: String? = ""
    var pk: String? = ""
    var image_render_type: Int = 0
    var position: Int = 0

    var isStick: Int = 0
    var coins: String? = ""
    var pkg: String? = ""
    var total_coins: String? = ""
    var desc: String? = ""
    var redPackageText: String? = ""
    var contentType: String? = ""
    var clk_tracking: List<String>? = null
    var imp_tracking: List<String>? = null
    var big_images: List<String>? = null
    var downloadSucc: List<String>? = null
    var startDownload: List<String>? = null
    var appActiveSucc: List<String>? = null
    var installSucc: List<String>? = null
    var startInstall: List<String>? = null
    var clickDownX: String? = ""
    var clickDownY: String? = ""
    var clickUpX: String? = ""
    var clickId: String? = ""
    var clickUpY: String? = ""
    var progress: String? = ""
    var ts: String? = ""
    var ad_width: String? = ""
    var ad_height: String? = ""
    var adMarkImage: String? = ""
    var adMark: String? = ""
    var label: String? = ""
    var videoAdBody: String? = ""
    var rowKey: String? = ""
    var shareType: String? = ""
    var shareUrl: String? = ""
    var status: Int = 0
    var autoPlay: Int = 0
    var quiet: Int = 0
    var adPlatform: String? = ""
    var clickViewUpY: String? = ""
    var clickViewUpX: String? = ""
    var clickViewDownY: String? = ""
    var clickViewDownX: String? = ""
    var cornerText: String? = ""

    var isClick: Boolean = false
    var isShow: Boolean = false
    var miniProgram: MiniPro? = null
    var videoSrc: VideoSrc? = null

    var isPlaying = false //是否正在播放的视频
    var showFromFeed: MutableList<String>? = null
    var playFromFeed: MutableList<String>? = null

    /**
     * Map values are String?, so a key can be present with a null value.
     */
    var showParams: Map<String, String?>? = null
    var playParams: Map<String, String?>? = null


    var from: String? = ""

    var date: String? = ""

    class Track : Serializable {
        var replace: String? = ""
        var default: String? = ""
    }

    /**
     * MiniPro and VideoSrc implement Serializable because NewsEntity holds them by reference; a
     * non-serializable nested type would make writing the parent throw NotSerializableException.
     */
    class MiniPro : Serializable {
        var miniPath: String? = ""
        var miniId: String? = ""
        var appId: String? = ""
    }

    class VideoSrc : Serializable {
        var videoURL: String? = null
        var loadStart: MutableList<String>? = null
        var loadFail: MutableList<String>? = null
        var loadSuccess: MutableList<String>? = null
        var playStart: MutableList<String>? = null
        var playComplete: MutableList<String>? = null
        var playCancel: MutableList<String>? = null

        var followVideoImage: String? = null
        var followVideoURL: String? = null
        var followVideoH5: String? = null
    }

    /**
     * These are const vals inlined into callers at compile time, so changing a value needs callers
     * recompiled. The TYPE_ and AD_TYPE_ groups overlap: 3 is both TYPE_CMS_AD and AD_TYPE_API,
     * and 5 both TYPE_DSP_AD and AD_TYPE_WAKEUP, so a number alone does not tell which group it
     * came from.
     */
    companion object {

        // 自算
        const val TYPE_CMS_AD: Int = 3
        // puma
        const val TYPE_PUMA_AD: Int = 126
        // 新闻
        const val TYPE_NEWS: Int = 0
        // 搜狗
        const val TYPE_SOGOU_AD = 119
        // 广点通
        const val TYPE_GDT_AD = 141

        const val TYPE_DSP_AD = 5

        //自算自投的feed流广告
        const val TYPE_FEED_AD = 118

        // video广告
        const val TYPE_VIDEO = 2

        const val AD_TYPE_SDK = 1
        const val AD_TYPE_URL = 2
        const val AD_TYPE_API = 3
        const val AD_TYPE_SHARE = 4
        const val AD_TYPE_WAKEUP = 5
        const val AD_TYPE_DOWNLOAD = 6
        const val AD_TYPE_APPMODEL = 7
        const val AD_TYPE_MINI_PROGRAM = 8
        const val AD_TYPE_VIDEO = 9

        const val NONE_REDPACKET: Int = 0//无红包
        const val REDPACKET: Int = 1//有红包

    }

}
