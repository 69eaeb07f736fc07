/*
 * Serializable report record whose constructor copies its arguments into mutable fields, with the
 * parameter st stored as ts.
 */
package com.renlabex.cms.ad.upload.model

import java.io.Serializable

class ReportAd(event: String, slot_id: String, sid: String, type: Int, st: String) : Serializable {

    var event = ""
    var slot_id = ""
    var sid = ""
    var type = 0
    var ts = ""

    init {
        this.event = event
        this.slot_id = slot_id
        this.sid = sid
        this.type = type
        this.ts = st
    }

    /**
     * These are plain vals, not const, so Java callers reach them through the Companion getters.
     */
    companion object {

        val BANNER = 5
        val SPLASH = 6 //开屏
        val FEED = 2 //新闻Feed
        val CARD = 3//专题

        val SHOW = "show"
        val CLICK = "click"
        val ADSHARE = "adShare"
        val DOWNLOAD = "download"
        val INSTALL = "install"
        val DEEPCLICK = "deep_click"

    }

}
