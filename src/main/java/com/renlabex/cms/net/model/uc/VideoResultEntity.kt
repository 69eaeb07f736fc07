/*
 * Wraps an optional ResVideoEntity that is null until set, so check it before reading days.
 */
package com.renlabex.cms.net.model.uc

class VideoResultEntity {
    var res: ResVideoEntity? = null
}
