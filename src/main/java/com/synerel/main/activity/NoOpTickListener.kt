/*
 * Chronometer tick listener whose callback does nothing on each tick.
 */
package com.synerel.main.activity

import android.widget.Chronometer

class NoOpTickListener : Chronometer.OnChronometerTickListener {
    override fun onChronometerTick(chronometer: Chronometer?) {

    }
}
