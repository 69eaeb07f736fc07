/*
 * Declares callbacks that let a component receive an Application's create, low-memory and
 * trim-memory events.
 */
package com.renlabex.cms.common

import android.app.Application

interface ApplicationAsLibrary {
    fun onCreateAsLibrary(application: Application)
    fun onLowMemoryAsLibrary(application: Application)
    fun onTrimMemoryAsLibrary(application: Application, level:Int)
}
