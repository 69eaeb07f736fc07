/*
 * Keeps a string-to-Boolean map of checked flags in memory and persists it as a JSON string
 * through SettingPreference. init must run before setCheck, because setCheck skips the put while
 * the map is null, then saves the whole map.
 */
package com.renlabex.cms.utils

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.renlabex.cms.net.SettingPreference

//数据存储
object AppsPackageImp {
    fun setCheck(pos: String, check: Boolean) {
        hashMap?.apply {
            put(pos, check)
        }
        val jsonString = JSON.toJSONString(hashMap)
        SettingPreference.saveAppPkgs(jsonString)
    }

    var hashMap: HashMap<String, Boolean>? = null

    fun init() {
        hashMap = HashMap()
        val storedPkgs = SettingPreference.getAppPkgs()
        if (TextUtils.isEmpty(storedPkgs)) {
            hashMap?.clear()
        } else {
            var maps = JSONObject.parseObject(storedPkgs, Map::class.java)
            hashMap = maps as HashMap<String, Boolean>?
        }
        Log.d("glc",hashMap.toString())
    }
}
