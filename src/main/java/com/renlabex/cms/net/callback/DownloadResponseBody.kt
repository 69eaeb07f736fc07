/*
 * Wraps a ResponseBody so that each read through source() adds to a running byte count and posts a
 * FileLoadEvent with the percent done on RxBus under "update_download_file_progress". Length and
 * type are passed straight through from the wrapped body.
 */
package com.renlabex.cms.net.callback

import com.renlabex.cms.net.model.other.FileLoadEvent
import com.renlabex.cms.utils.RxBus
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

/**
 * 读取时通过RxBus发送下载进度的响应体
 */

class DownloadResponseBody(internal val responseBody: ResponseBody) : ResponseBody() {
    /**
     * Cached so repeated source() calls share one counting stream; building a new one would
     * restart the count at zero.
     */
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L // 当前读取字节数

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += (if (bytesRead != -1L) bytesRead else 0)

                val contentLength = responseBody.contentLength()
                // For example, with contentLength 2000 and 500 bytes read, 500 * 100 / 2000 = 25;
                // an unknown length (-1) or 0 reports 0.
                val progress = if (contentLength > 0) totalBytesRead * 100 / contentLength else 0L

                // Posted on every read, including the final -1 read, which repeats the last
                // percentage.
                RxBus.get().post("update_download_file_progress", FileLoadEvent(100, progress))

                return bytesRead
            }
        }
    }

}
