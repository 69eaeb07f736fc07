/*
 * Holds a coin count kept as text plus two integer flags.
 */
package com.renlabex.cms.net.model.news

class NewsTipsEntity {
    var last_coins: String = ""
    var isReaded: Int = 0
    var isAlert: Int = 0
}
