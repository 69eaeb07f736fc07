/*
 * Declares one payment-notification POST whose GooglePayResult is serialized into the request body
 * by the creating Retrofit instance's converter, sent to an absolute URL that overrides the base
 * URL.
 */
package com.renlabex.cms.net.api

import com.renlabex.cms.ad.upload.model.Response
import com.renlabex.cms.net.model.vpn.GooglePayResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IShopApi {

    //google支付成功后的回调
    @POST("https://pay.vendor.example/unifiedpay/gateway/google/com.synerel.vpnyyhl/notify/order")
    fun googlePaySuccess(@Body entity: GooglePayResult): Observable<Response<Any>>
}
