/*
 * Builds one shared OkHttp client and a Retrofit instance on top of it for the configuration API.
 * Each request passes through interceptors that append common query parameters and an "aid"
 * header, with 10-second connect and read timeouts. Retrofit pairs RxJava2 call adapters with Gson
 * conversion against NetConfig.BASE_URL, and cfgApi creates the ICfgInfoApi proxy from it on first
 * use.
 */
package com.renlabex.cms.net

import com.renlabex.cms.common.NetConfig
import com.renlabex.cms.net.api.ICfgInfoApi
import com.renlabex.cms.utils.PhoneUtils
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Property initializers run top to bottom, so the interceptors must stay above httpClient and
 * httpClient above retrofit, or the builder would read an uninitialized value.
 */
object EventApiClient {
    // log拦截器
    private val logInterceptor = HttpLoggingInterceptor()
    // params拦截器
    private val paramsInterceptor = Interceptor { addParams(it) }
    // head拦截器
    private val headInterceptor = Interceptor { addHeaders(it) }
    //网络链接
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10000L, TimeUnit.MILLISECONDS)
        .readTimeout(10000L, TimeUnit.MILLISECONDS)
        // log
        .apply { logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE) }
        .addInterceptor(logInterceptor)
        .hostnameVerifier { s, sslSession -> verifyHost(s, sslSession) }
        // 公共参数
        .addInterceptor(paramsInterceptor)
        // 公共head
        .addInterceptor(headInterceptor)
        .build()

    private fun verifyHost(s: String, sslSession: SSLSession): Boolean {
        // Defers to the platform's default HttpsURLConnection verifier, so a host passes here
        // exactly when it would pass there for the same session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
    }

    // retrofit
    internal val retrofit = Retrofit.Builder()
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(NetConfig.BASE_URL)
        .build()

    // 添加公共参数
    private fun addParams(chain: Interceptor.Chain): Response {
        // OkHttp runs application interceptors in the order they were added, so the logging
        // interceptor sees the request before these parameters and the header are added; at level
        // NONE it writes nothing.
        val oldRequest = chain.request()
        // 添加新的参数
        val httpUrl = oldRequest.url
                .newBuilder()

        val params = PhoneUtils.addCommonParam()

        // addQueryParameter appends rather than replaces, so a key already in the URL ends up
        // listed twice.
        for (key in params.keys) {
            httpUrl.addQueryParameter(key, params[key])
        }

        // 新的请求
        val newRequest = oldRequest.newBuilder()
                .url(httpUrl.build())
                .build()
        // Hands the rewritten request to the next interceptor, the header step, so it builds on
        // the new URL.
        return chain.proceed(newRequest)
    }

    // 添加请求头
    private fun addHeaders(chain: Interceptor.Chain): Response {
        val builder = chain.request()
            .newBuilder()
            .apply {
                // addHeader appends, so an "aid" header already on the request is kept alongside
                // this one.
                addHeader("aid", SettingPreference.getAndroidId())
            }

        return chain.proceed(builder.build())
    }

    // api
    val cfgApi: ICfgInfoApi by lazy { retrofit.create(ICfgInfoApi::class.java) }
}
