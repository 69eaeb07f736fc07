/*
 * Builds one shared OkHttp client and Retrofit instance and exposes typed API services created
 * from it. Each request passes the logging, parameter and header interceptors in that order. The
 * last two add common query parameters and headers only when the host contains the backend host
 * name. Services are created lazily on first access and then reused.
 */
package com.renlabex.cms.net

import com.renlabex.cms.common.NetConfig
import com.renlabex.cms.net.api.IAdApi
import com.renlabex.cms.net.api.ICfgInfoApi
import com.renlabex.cms.net.api.IHomeApi
import com.renlabex.cms.net.api.IShopApi
import com.renlabex.cms.net.api.IUserInfoApi
import com.renlabex.cms.utils.PhoneUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private val logInterceptor = HttpLoggingInterceptor()

    /**
     * Any host containing the text matches, e.g. api.backend-host.example. Other requests are
     * passed on unchanged as a rebuilt copy.
     */
    private val paramsInterceptor = Interceptor { chain ->
        val originalRequest = chain.request()
        if (originalRequest.url.host.contains("backend-host.example")){
            val theBuilder = originalRequest.url.newBuilder()
            PhoneUtils.addParam(originalRequest,theBuilder)
            val commonRequest = originalRequest.newBuilder().url(theBuilder.build()).build();
            chain.proceed(commonRequest)
        }else{
            val newRequest = originalRequest.newBuilder().build()
            chain.proceed(newRequest)
        }
    }

    private val headInterceptor = Interceptor { chain ->
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        if (originalRequest.url.host.contains("backend-host.example")){
            PhoneUtils.addHeader(builder)
        }
        chain.proceed(builder.build())
    }


    /**
     * Interceptors run in the order added, so the logger records the request before the common
     * parameters and headers are attached. BODY level logs full request and response bodies.
     */
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor.apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(paramsInterceptor)
            .addInterceptor(headInterceptor)
            .build()

    internal val retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_URL)
            .build()

    /**
     * Retrofit creates the service on first read, and later reads reuse it. The same pattern holds
     * for the other services.
     */
    val userInfoApi: IUserInfoApi by lazy {
        retrofit.create(IUserInfoApi::class.java)
    }

    val cfgInfoApi: ICfgInfoApi by lazy {
        retrofit.create(ICfgInfoApi::class.java)
    }

    val adApi: IAdApi by lazy {
        retrofit.create(IAdApi::class.java)
    }

    val homeApi: IHomeApi by lazy {
        retrofit.create(IHomeApi::class.java)
    }

    val shopApi: IShopApi by lazy {
        retrofit.create(IShopApi::class.java)
    }
}
