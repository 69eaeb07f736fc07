/*
 * Defines a Presenter and View pair. In HomePresenter, five presenter calls return data through a
 * View setter: getCountryList to setCountry, getProtocol to setProtocol, getProConfig to
 * setConfig, beforeConnect to setContectStatus and getAppInfo to setAppInfo. saveToken and
 * openNotice have no View counterpart.
 */
package com.synerel.main.contract

import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.vpn.ContectStatusEntity
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.net.model.vpn.ProConfigEntity
import com.renlabex.cms.net.model.vpn.ProtocolEntity

/**
 * Desc：主页相关
 */
class HomeContract {
    interface Presenter {
        fun getCountryList()
        fun getProtocol(id: String)
        fun getProConfig(protoId: String)
        fun saveToken(registrationToken: String)
        fun openNotice(status: String)
        fun beforeConnect()
        fun getAppInfo()
    }

    interface View {
        fun setCountry(result: List<CountryEntity>?)
        fun setProtocol(result: List<ProtocolEntity>?)
        fun setConfig(result: ProConfigEntity?)
        fun setContectStatus(result: ContectStatusEntity?)
        fun setAppInfo(result: AppInEntity?)
    }
}
