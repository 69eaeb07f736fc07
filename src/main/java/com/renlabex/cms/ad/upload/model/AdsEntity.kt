/*
 * Mutable holder of a slot name and a nullable list of Ads, each with its own slotName and codeId.
 */
package com.renlabex.cms.ad.upload.model

class AdsEntity {

    var slotName: String? = ""
    var ads: List<Ads>? = null

    class Ads {
        var slotName: String? = ""
        var codeId: String? = ""
    }
}
