/*
 * Holds one nullable text content, which starts as an empty string.
 */
package com.renlabex.cms.net.model.vpn

class EventEntity {
    var content: String? = ""
}
