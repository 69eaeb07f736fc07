package com.renlabex.cms.net.model.uc

/**
 * stepRules stays null until assigned, so callers must null-check it before reading.
 */
class StepEntity {
    var desc: String = ""
    var progress: Int = 0
    var stepRules: List<Int>? = null
}
