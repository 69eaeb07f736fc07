/*
 * Three nullable Int fields, each defaulting to zero rather than null.
 */
package com.renlabex.cms.net.model.uc

class NewUserWithDrawEntity {
    var wxAvailable: Int? = 0
    var wdId: Int? = 0
    var coins: Int? = 0
}
