/*
 * Declares the home-screen endpoints as a Retrofit interface: each relative path resolves against
 * the base URL of whichever Retrofit instance creates it, and each call returns an RxJava
 * Observable of Response wrapping the typed payload. The endpoints cover account login and
 * registration, verification codes, country, protocol and configuration lookups, feedback,
 * push-token and notification status, likes, paged image and video lists, version and app info,
 * and a pre-connection check. Form-encoded methods send their fields in the POST body, while the
 * rest put every argument in the query string, including the POST calls.
 */
package com.renlabex.cms.net.api

import com.renlabex.cms.ad.upload.model.Response
import com.renlabex.cms.net.model.box.AppInEntity
import com.renlabex.cms.net.model.other.IsWeChatLoginEntity
import com.renlabex.cms.net.model.uc.UserInfo
import com.renlabex.cms.net.model.uc.VersionEntity
import com.renlabex.cms.net.model.vpn.ContectStatusEntity
import com.renlabex.cms.net.model.vpn.CountryEntity
import com.renlabex.cms.net.model.vpn.ProConfigEntity
import com.renlabex.cms.net.model.vpn.ProtocolEntity
import com.renlabex.cms.net.model.vpn.VideoEntity
import com.renlabex.cms.net.model.vpn.WallPaperEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 首页api
 */
interface IHomeApi {
    @FormUrlEncoded
    @POST("app/v1/auth/accountPasswordLogin")
    fun login(
        @Field("account") account: String?,
        @Field("password") password: String?
    ): Observable<Response<UserInfo>>


    /**
     * 发送验证码
     */
    @POST("app/v1/auth/sendCode")
    fun requestCode(@Query("phoneNo") phone: String): Observable<Response<Any>>

    // 使用验证码直接登录
    @POST("app/v3/auth/phoneCodeLogin")
    fun requestCodeLogin(@Query("phoneNo") phone: String, @Query("code") code: String): Observable<Response<UserInfo>>

     // 使用密码注册
    @FormUrlEncoded
    @POST("app/v1/auth/accountRegistered")
    fun signUp(@Field("account") account: String?, @Field("password") password: String?): Observable<Response<Any>>

    /**
     * Both overloads hit the same path, and Retrofit treats them as separate methods: this one
     * sends no type parameter, while the next appends ?type=<value>.
     */
    @GET("app/v1/appvpn/getCountryList")
    fun getCountryList(): Observable<Response<List<CountryEntity>>>
    @GET("app/v1/appvpn/getCountryList")
    fun getCountryList(@Query("type") type:String): Observable<Response<List<CountryEntity>>>

    /**
     * The country is chosen by the countryId query value, and the result is a list of protocols
     * for it.
     */
    @GET("app/v1/appvpn/getProtocolList")
    fun getProtocolList(@Query("countryId")countryId:String): Observable<Response<List<ProtocolEntity>>>

    /**
     * Unlike the list endpoints, this returns a single configuration object for the protocolId
     * given.
     */
    @GET("app/v1/appvpn/getProtocolConfigure")
    fun getConfig(@Query("protocolId")protocolId:String): Observable<Response<ProConfigEntity>>


    // 问题反馈
    @POST("app/v1/appvpn/problemUpload")
    fun problemUpload(@Query("email")email: String, @Query("problem")problem: String): Observable<Response<Any>>

    // 保存推送token
    @GET("app/v1/appvpn/saveUserToken")
    fun saveToken(@Query("registrationToken") registrationToken: String): Observable<Response<Any>>
    /**
     * The status is sent as a string query value on a GET, so the caller must format it as the
     * server expects.
     */
    @GET("app/v1/appvpn/saveUserTokenStatus")
    fun noticeStatus(@Query("status") status: String): Observable<Response<Any>>

    // 点赞
    @GET("app/v1/appvpn/imgUserDetail")
    fun toLike(@Query("imgId")id :String, @Query("type")type :String?,@Query("status")status :String?): Observable<Response<Any>>

    //获取图片列表
    @GET("app/v1/appvpn/getImgList")
    fun getImageList(@Query("page")page :Int, @Query("group")group :String?): Observable<Response<List<WallPaperEntity>>>

    //获取视频列表
    @GET("app/v1/appvpn/getVideoList")
    fun getVideoList(@Query("page")page :Int, @Query("group")group :String?): Observable<Response<List<VideoEntity>>>


    // 版本更新
    @GET("app/v1/version")
    fun getVersion(): Observable<Response<VersionEntity>>

    // 应用信息
    @GET("app/v1/app_info")
    fun getAppInfo(): Observable<Response<AppInEntity>>

    // 是否显示微信
    @GET("app/v1/waimai/isWxLogin")
    fun isWxLogin(): Observable<Response<IsWeChatLoginEntity>>

    //开始链接
    @GET("app/v1/appvpn/beforeConnect")
    fun beforeConnect(): Observable<Response<ContectStatusEntity>>
}
