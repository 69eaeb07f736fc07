/*
 * Pairs a Presenter that requests country lists and app info with a View that receives each result
 * through a matching setter, or through loadFail on failure.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.vpn.CountryEntity

/**
 * Desc：切换国家地址
 */
class ChangeLocationContract {
    interface Presenter {
        fun getCountryList()
        fun getExclusiveList(type:String)
        fun getAppInfo()
    }

    interface View {
        fun setCountry(result: List<CountryEntity>?)
        fun setExclusive(result:List<CountryEntity>?)
        fun setAppInfo(result: AppInEntity?)
        fun loadFail()
    }
}
