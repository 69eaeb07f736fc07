/*
 * Holds an optional list of app strings, null until assigned.
 */
package com.renlabex.cms.net.model.vpn

class AppsPackageEntity{
    var appslist: ArrayList<String>? = null
}
