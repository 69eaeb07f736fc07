/*
 * Two nullable token strings, each null until the caller sets it.
 */
package com.renlabex.cms.net.model.other

class WxBindEntity{
    /*微信邀请绑定login_access_token*/
    var token: String? = null

    /*微信快速换绑(bind_access_token)*/
    var flushToken: String? = null
}
