/*
 * Holds a single days value kept as text, empty by default.
 */
package com.renlabex.cms.net.model.uc

class ResVideoEntity {
    var days: String = ""
}
