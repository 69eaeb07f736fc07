/*
 * Holds one launchable app's label, icon and package name, as filled by Utils.getAllAppInfo.
 */
package com.renlabex.cms.net.model.vpn

import android.graphics.drawable.Drawable

/**
 * 已安装应用
 */
class AppsInfo {
    var label: CharSequence? = null
    var icon: Drawable? = null
    var package_name: String? = null
}
