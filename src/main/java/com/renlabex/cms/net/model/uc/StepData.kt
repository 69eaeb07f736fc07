/*
 * Serializable pair of step and date, both strings, empty by default.
 */
package com.renlabex.cms.net.model.uc

import java.io.Serializable

class StepData : Serializable {
    var step: String = ""
    var date: String = ""
}
