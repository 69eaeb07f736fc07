/*
 * Wraps each response body in DownloadResponseBody so that reading it reports progress; the !!
 * throws a NullPointerException when a response has no body.
 */
package com.renlabex.cms.net.callback

import okhttp3.Interceptor
import okhttp3.Response

/**
 * @Description:	文件下载监听
 */

class DownloadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder().body(
                DownloadResponseBody(originalResponse.body!!)).build()
    }

}
