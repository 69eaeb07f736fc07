package com.renlabex.cms.net.api

import com.renlabex.cms.ad.upload.model.AdsEntity
import com.renlabex.cms.ad.upload.model.Response
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * @Description:	广告
 */
interface IAdApi {
    /**
     * 获取广告内容
     * 取消baseUrl，使用方法重新拼接参数
     */
    @GET("https://bs.vendor.example/v3/batchAds")
    fun getAds(@Query("slotNames") slotId: String): Observable<Response<List<AdsEntity>>>

    /**
     * 上报广告展示
     */
    @GET
    fun showAd(@Url url: String): Observable<ResponseBody>
}
