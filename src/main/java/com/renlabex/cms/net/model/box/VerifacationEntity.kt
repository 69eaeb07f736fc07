/*
 * Carries one nullable flag that starts as true rather than null.
 */
package com.renlabex.cms.net.model.box

class VerifacationEntity {

    var can: Boolean? = true

}
