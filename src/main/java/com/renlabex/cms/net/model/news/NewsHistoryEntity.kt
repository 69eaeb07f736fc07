/*
 * Serializable record of a title, image and url, copied from constructor arguments into mutable
 * fields.
 */
package com.renlabex.cms.net.model.news

import java.io.Serializable

class NewsHistoryEntity(title: String, image: String, url: String) :
    Serializable {
    var title: String = ""
    var image: String = ""
    var url: String = ""

    init {
        this.title = title
        this.image = image
        this.url = url
    }
}
