/*
 * Mutable, Serializable record of one download: source url, local path and status, plus string
 * lists named for the download, install and app-activation stages. The lists stay null until
 * assigned.
 */
package com.renlabex.cms.net.model.other

import java.io.Serializable

class DownLoadEntity : Serializable {
    var url = ""
    var path = ""
    var sid = ""
    var status = 0
    var downloadSucc: List<String>? = null
    var downloadStart: List<String>? = null
    var installStart: List<String>? = null
    var installSucc: List<String>? = null
    var isDonload = false //已经下载过的就不再重复下载了
    var isinstall = false
    var slot_id: String? = ""
    var isAppActivity = false
    var appActiveSucc: List<String>? = null
    var pkg: String? = ""
}
