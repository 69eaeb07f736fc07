/*
 * Serializable holder of five text fields, each defaulting to an empty string.
 */
package com.renlabex.cms.net.model.news

import java.io.Serializable

class ActivityEntity : Serializable {
    var title: String = ""
    var description: String = ""
    var url: String = ""
    var image_url: String = ""
    var icon_url: String = ""
}
