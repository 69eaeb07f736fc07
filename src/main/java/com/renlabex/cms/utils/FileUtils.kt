/*
 * Resolves app storage directories, measures and clears cache folders, formats byte counts for
 * display, and registers video files with MediaStore. Sizes come from recursive walks that sum
 * file lengths, which formatFileSize turns into B/KB/MB/GB strings. clearAllCache runs delAllFile
 * over the internal and external cache directories. saveVideo builds ContentValues with
 * getVideoContentValues before inserting them and broadcasting a scan.
 */
package com.renlabex.cms.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import com.renlabex.cms.AppContext
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat

/**
 * 文件管理类
 *
 */
object FileUtils {

    /**
     * 文件下载目录
     * @return
     */
    fun getDownloadDirectory(): String {
        // getExternalFilesDir can return null when shared storage is unavailable; in that case a
        // fixed folder under the external storage root is built instead.
        val file = AppContext.get().getExternalFilesDir("download")
        return if (file != null)
            file.absolutePath
        else {
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}com.synerel.vpnyyhl${File.separator}download"
        }
    }

    /**
     * 获取webview缓存文件夹
     * @return
     */
    fun getWebViewCacheDirectory(): String {
        return AppContext.get().filesDir.absolutePath + "/webcache"
    }

    /**
     * 获取更新包的下载目录
     */
    fun getUpdateApkDirectory(): String {
        // Same null fallback as getDownloadDirectory, with an updateApk subfolder.
        val file = AppContext.get().getExternalFilesDir("updateApk")
        return if (file != null)
            file.absolutePath
        else {
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}com.synerel.vpnyyhl${File.separator}updateApk"
        }
    }

    /**
     * 删除目标路径下的全部文件
     * @param path
     * @return
     */
    fun delAllFile(path: String): Boolean {
        // Deletes plain files and recurses into subdirectories, which are emptied but not
        // themselves removed. Returns false for a missing path or a non-directory. Returns true
        // only if at least one subdirectory was met, so a folder holding only files yields false
        // even after its files are deleted.
        var flag = false
        val file = File(path)
        if (!file.exists()) {
            return flag
        }
        if (!file.isDirectory) {
            return flag
        }
        val tempList = file.list()
        var temp: File?
        var i = 0
        while (i < tempList!!.size) {
            // Joins the name without a doubled separator when the path already ends in one.
            temp = if (path.endsWith(File.separator)) {
                File(path + tempList[i])
            } else {
                File(path + File.separator + tempList[i])
            }
            if (temp.isFile) {
                temp.delete()
            }
            if (temp.isDirectory) {
                delAllFile("$path/${tempList[i]}")
                flag = true
            }
            i++
        }
        return flag
    }

    /**
     * 获取目录或则文件夹的大小，可以自动识别返回需要传递进来的是目录还是文件
     * @param filePath
     * @return
     */
    fun getAutoFileOrFilesSize(filePath: String): String {
        val file = File(filePath)
        var blockSize: Long = 0
        // Any exception is printed and the size stays 0, shown as 0B.
        try {
            if (file.isDirectory) {
                blockSize = getFileSizes(file)
            } else {
                blockSize = getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formatFileSize(blockSize)
    }

    /**
     * 获取文件夹大小
     * @param f
     * @return
     */
    private fun getFileSizes(f: File): Long {
        // Recursive sum of file lengths; if listing throws, the exception is swallowed and the
        // total gathered so far is returned.
        var size = 0L
        try {
            val files = f.listFiles()
            files.forEach {
                size = if (it.isDirectory) {
                    getFileSizes(it)
                } else {
                    getFileSize(it)
                } + size
            }
        } catch (e: Exception) {

        }
        return size
    }

    /**
     * 获取文件大小
     * @param file
     * @return
     */
    private fun getFileSize(file: File): Long {
        var size = 0L
        try {
            if (file.exists()) {
                size = file.length()
            }
        } catch (e: Exception) {

        }
        return size
    }

    /**
     * 获取缓存文件夹的大小
     * @return
     */
    fun getCacheFileSize(): String {
        val cacheDir = AppContext.get().cacheDir
        val externalCacheDir = AppContext.get().externalCacheDir
        // The external cache is counted only when it is not null.
        val fileSizes = getFileSizes(cacheDir) + (if (externalCacheDir != null) getFileSizes(externalCacheDir) else 0L)
        return formatFileSize(fileSizes)
    }

    /**
     * 清除所有缓存数据
     *
     * @return
     */
    fun clearAllCache(): Boolean {
        var isSuccessClear = false
        val externalCacheDir = AppContext.get().externalCacheDir
        val cacheDir = AppContext.get().cacheDir
        if (cacheDir != null)
            isSuccessClear = delAllFile(cacheDir.absolutePath)
        if (externalCacheDir != null)
            // delAllFile sits on the left of || so the external cache is always cleared, even when
            // the internal one already returned true.
            isSuccessClear = delAllFile(externalCacheDir.absolutePath) || isSuccessClear
        return isSuccessClear
    }

    /**
     * 转换文件大小,指定指定的大小单位.
     * @param fileS
     * @return
     */
    private fun formatFileSize(fileS: Long): String {
        // Thresholds are 1024, 1024² and 1024³ bytes. For 1536 bytes: not under 1024 but under
        // 1048576, so 1536/1024 = 1.5, and the #.00 pattern gives 1.50KB. Sizes under 1024 still
        // get two decimals, as in 512.00B.
        var fileSizeString = ""
        val df = DecimalFormat("#.00")
        if (fileS == 0L) {
            return "0B"
        } else if (fileS < 1024) {
            fileSizeString = "${df.format(fileS.toDouble())}B"
        } else if (fileS < 1048576) {
            fileSizeString = "${df.format(fileS.toDouble() / 1024)}KB"
        } else if (fileS < 1073741824) {
            fileSizeString = "${df.format(fileS.toDouble() / 1048576)}MB"
        } else {
            fileSizeString = "${df.format(fileS.toDouble() / 1073741824)}GB"
        }
        return fileSizeString
    }

    /**
     * 将视频文件保存到指定位置
     * @param context 应用上下文
     * @param temp 文件位置
     */
    fun saveVideo(context: Context, temp: File) {
        val resolver = context.contentResolver
        val currentTimeMillis = System.currentTimeMillis()
        val values = getVideoContentValues(context, temp, currentTimeMillis)
        // The insert registers the file's existing path through the DATA column; the returned uri
        // is then broadcast so the media scanner picks it up.
        val insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, insertUri))
    }

    /**
     * All three timestamps take timeMillis, and the MIME type is always video/mp4 whatever the
     * extension.
     */
    fun getVideoContentValues(context: Context?, file: File, timeMillis: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, file.name)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis)
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis)
        values.put(MediaStore.Video.Media.DATA, file.absolutePath)
        values.put(MediaStore.Video.Media.SIZE, file.length())
        return values
    }

}
