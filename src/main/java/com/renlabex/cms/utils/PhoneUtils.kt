/*
 * Gathers device, app and network facts on Android and turns them into request data for the app's
 * HTTP layer. The lookup helpers each query a platform service, the network interfaces, a shell
 * command or a sysfs file, catch most failures and fall back to an empty string, -1 or a default
 * enum value. The request helpers read values held in Constant.Param and SettingPreference:
 * addParam merges addCommonParam's map with a request's own query, rewrites the URL builder and
 * appends a sign, while addHeader and getHeadMap copy similar values onto headers or a map. Other
 * helpers serialize ad reports with Gson and fill click-report URL placeholders from a NewsEntity.
 */
package com.renlabex.cms.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlabex.cms.ad.upload.Utils.MapKeyComparator
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.cms.ad.upload.model.ReportAd
import com.renlabex.cms.common.Constant
import com.renlabex.cms.net.SettingPreference
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap

object PhoneUtils {

    fun getAndroidID(context: Context): String {
        // A null from the settings provider becomes "", so callers such as getDeviceId always get
        // a non-null string to hash.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    //返回页面宽度值
    fun getScreenWidth(context: Context?): Int {
        // Any null link in the context, resources, displayMetrics chain gives 0 instead of
        // throwing; the pixel count comes from the current display metrics.
        return context?.resources?.displayMetrics?.widthPixels?:0
    }

    //返回页面高度值
    fun getScreenHeight(ctx: Context?): Int {
        return ctx?.resources?.displayMetrics?.heightPixels?:0
    }

    //返回设备机型
    fun getModel(): String {
        val model = Build.MODEL
        // Trims the ends and then removes all remaining whitespace, e.g. "Pixel 7 Pro" becomes
        // "Pixel7Pro"; a null model gives "".
        return model?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
    }

    /**
     * 获取 App 版本码
     * App version code
     *
     * @param context 上下文
     * @return App 版本码
     */
    fun getAppVersionCode(context: Context): Int {
        return getAppVersionCode(context.packageName, context)
    }

    /**
     * 获取 App 版本码
     * App version code
     *
     * @param packageName 包名
     * @param context     上下文
     * @return App 版本码
     */
    fun getAppVersionCode(packageName: String, context: Context): Int {
        // A blank or whitespace-only name returns -1 early, the same value as an uninstalled
        // package, so callers see -1 as "unknown" in both cases.
        if (packageName.isSpace()) return -1
        try {
            val pi = context.packageManager.getPackageInfo(packageName, 0)
            return pi?.versionCode ?: -1
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
            return -1
        }

    }

    /**
     * Treats null, "" and all-whitespace text as blank by checking each char with
     * Character.isWhitespace; e.g. " \t" gives true, while " a" returns false at index 1.
     */
    private fun CharSequence?.isSpace(): Boolean {
        if (this == null) return true
        var len = 0
        val lenT = this.length
        while (len < lenT) {
            if (!Character.isWhitespace(this[len])) {
                return false
            }
            ++len
        }
        return true
    }

    /**
     * 获取 App 版本名
     * App version name
     *
     * @param context 上下文
     * @return App 版本名
     */
    fun getAppVersionName(context: Context): String {
        return getAppVersionName(context.packageName, context)
    }

    /**
     * 获取 App 版本名
     * App version name
     *
     * @param packageName 包名
     * @param context     上下文
     * @return App 版本名
     */
    fun getAppVersionName(packageName: String, context: Context): String {
        // Mirrors getAppVersionCode, but the "unknown" marker is "" rather than -1; an installed
        // package with no version name also yields "".
        if (packageName.isSpace()) return ""
        try {
            val pi = context.packageManager.getPackageInfo(packageName, 0)
            return if (pi != null) pi.versionName ?: "" else ""
        } catch (e: NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    //ip 地址
    //useIPv4：是否用IPv4，如果false，则输出IPv6地址
    fun getIPAddress(useIPv4: Boolean): String {
        // Walks each interface that is up, skips loopback addresses and returns the first address
        // of the requested family in enumeration order; the result depends on that order when
        // several interfaces qualify.
        try {
            val nis = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni = nis.nextElement()
                if (!ni.isUp) continue
                val addresses = ni.inetAddresses
                while (addresses.hasMoreElements()) {
                    val add = addresses.nextElement()
                    if (!add.isLoopbackAddress) {
                        val hostAddress = add.hostAddress
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return hostAddress
                        } else {
                            if (!isIPv4) {
                                // Drops the zone suffix after '%' and uppercases the rest, e.g.
                                // "fe80::1a2b%wlan0" becomes "FE80::1A2B".
                                val index = hostAddress.indexOf('%')

                                return if (index < 0)
                                    hostAddress.uppercase(Locale.getDefault())
                                else
                                    hostAddress.substring(0, index)
                                        .uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        // Reached when no address matched or the enumeration failed with a SocketException.
        return ""
    }

    fun getDeviceId(context: Context): String {
        // The id is the 32-character hex MD5 of the Android ID string, so it stays the same as
        // long as the Android ID does.
        return getMd5Value(getAndroidID(context))
    }

    /**
     * Hashes the UTF-8 bytes of the input and writes each of the 16 digest bytes as two lowercase
     * hex digits, giving 32 chars; e.g. byte -1 becomes "ff" and byte 10 becomes "0a".
     */
    fun getMd5Value(sSecret: String): String {
        try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update((sSecret).toByteArray())
            val bs = instance.digest()
            val stringBuffer = StringBuffer()
            for (b in bs) {
                var temp: Int
                // Kotlin bytes are signed; adding 256 maps -128..-1 to 128..255 so toHexString
                // prints two digits instead of a sign-extended int.
                temp = if (b < 0) 256 + b else b.toInt()
                // Values below 16 print as one hex digit, so a "0" is prepended to keep every byte
                // at two chars.
                if (temp < 16) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(Integer.toHexString(temp));

            }
            return stringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Every exception, such as a SecurityException raised when the platform refuses access, is
     * swallowed and "" is returned.
     */
    fun getImei(context: Context): String {
        var imei = ""
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephonyManager != null) {
                imei = telephonyManager.deviceId ?: ""
            }
        } catch (e: Exception) {

        }
        return imei
    }


    fun getLocalMacAddressFromWifiInfo(ctx: Context): String {
        // No permission check or null guard here: a missing service or refused access throws to
        // the caller, and only a null address becomes "".
        val wifiManager = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val winfo = wifiManager.connectionInfo
        val strMacAddr = winfo.macAddress
        return strMacAddr ?: ""
    }

    fun getLocalMacAddressFromBusybox(): String {
        // Runs the command and keeps the first output line containing "HWaddr"; no busybox, no
        // match or a failed exec all yield "".
        var result = callCmd("busybox ifconfig", "HWaddr")
        if (TextUtils.isEmpty(result))
            return ""
        //取得MacAddress
        if (result.length > 0 && result.contains("HWaddr")) {
            // Keeps the text after the six-char marker and drops the last char, e.g. "eth0 ...
            // HWaddr 00:11:22:33:44:55 " gives " 00:11:22:33:44:55" with the leading space kept.
            result = result.substring(result.indexOf("HWaddr") + 6, result.length - 1)
        }
        return result
    }

    // 执行 shell 命令
    private fun callCmd(cmd: String, filter: String): String {
        // result keeps the first line that contains filter, or "" when none does or the exec
        // throws.
        var result = ""
        var line: String? = ""
        try {
            val proc = Runtime.getRuntime().exec(cmd)
            val reader = InputStreamReader(proc.inputStream)
            val br = BufferedReader(reader)

            // The loop stops at end of output or as soon as result is non-empty, so later matching
            // lines are never read.
            do {
                // 只保留含有 filter 的那一行
                line = br.readLine()
                if (line != null && line.contains(filter)) {
                    result = line
                }
            } while (line != null && TextUtils.isEmpty(result))
            br.close()
            proc.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 获取机器硬件地址
     */
    fun getMachineHardwareAddress(): String {
        // Returns the first interface's hardware address that formats to a non-empty string;
        // interfaces without one give "" and the loop moves on.
        var interfaces: Enumeration<NetworkInterface>? = null
        try {
            interfaces = NetworkInterface.getNetworkInterfaces()
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        var hardWareAddress: String = ""
        var iF: NetworkInterface? = null
        // A failed enumeration leaves interfaces null, which ends here with "".
        if (interfaces == null) {
            return ""
        }
        while (interfaces.hasMoreElements()) {
            iF = interfaces.nextElement()
            try {
                hardWareAddress = bytesToString(if (iF == null) null else iF.hardwareAddress)
                if (hardWareAddress.isNotEmpty())
                    break
            } catch (e: SocketException) {
                e.printStackTrace()
            }

        }
        return hardWareAddress;
    }

    /***
     * byte转为String
     */
    private fun bytesToString(bytes: ByteArray?): String {
        // Formats each byte as two uppercase hex digits joined by ':', e.g. bytes 0x00, 0x1A, 0xFF
        // give "00:1A:FF"; %02X prints negative bytes as their unsigned value.
        if (bytes == null || bytes.isEmpty()) {
            return ""
        }
        val buf = StringBuilder()
        for (b in bytes) {
            buf.append(String.format("%02X:", b))
        }
        if (buf.isNotEmpty()) {
            // Removes the trailing ':' that the loop appends after the last byte.
            buf.deleteCharAt(buf.length - 1)
        }
        return buf.toString()
    }

    /**
     * Tries up to three sources in order: WifiManager (only below API 23), then the wlan0 sysfs
     * address read via cat, then the eth0 sysfs file. Each stage runs only if the earlier one left
     * the value empty.
     */
    fun getMacAddress(context: Context): String {
        // 如果是6.0以下，直接通过wifimanager获取
        var macAddress: String? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = getMacAddressFromWifiManager(context)
            if (!TextUtils.isEmpty(macAddress)) {
                return macAddress
            }
        }
        try {
            val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val ir = InputStreamReader(pp.inputStream)
            val input = LineNumberReader(ir)

            // If the command prints nothing, readLine returns null and trim throws; the catch
            // below then sets "" like any other failure.
            macAddress = input.use { it.readLine() }.trim { it <= ' ' }
            pp.destroy()
        } catch (ex: Exception) {
            LogUtils.e("----->NetInfoManager", "getMacAddress:$ex")
            macAddress = ""
        }

        if (null == macAddress || "" == macAddress) {
            try {
                val p = "/sys/class/net/eth0/address"
                // Uppercases the file text and keeps its first 17 chars, six hex pairs plus five
                // colons, e.g. "aa:bb:cc:dd:ee:ff\n" gives "AA:BB:CC:DD:EE:FF". Shorter text,
                // including "" from a failed read, makes substring throw, and the method then
                // returns "".
                val mac = loadFileAsString(p).uppercase(Locale.getDefault()).substring(0, 17)
                return mac
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("----->NetInfoManager", "getMacAddress:$e")
            }
        }
        return macAddress ?: ""
    }


    @SuppressLint("MissingPermission")
    private fun getMacAddressFromWifiManager(context: Context): String {
        // Reads the connection info only when the wifi-state permission check passes; a refused
        // check or any exception gives "".
        return if (isAccessWifiStateAuthorized(context)) {

            val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            try {
                val wifiInfo = wifiMgr.connectionInfo
                wifiInfo?.macAddress ?: ""
            } catch (e: Exception) {
                LogUtils.e("----->NetInfoManager", "getMacAddressFromWifiManager:" + e)
                ""
            }

        } else {
            ""
        }
    }

    /**
     * Check whether accessing wifi state is permitted
     */
    private fun isAccessWifiStateAuthorized(context: Context): Boolean {
        // Grants also log a line at error level each time the check succeeds.
        if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
                "android.permission.ACCESS_WIFI_STATE")) {
            LogUtils.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled")
            return true
        } else {
            return false
        }
    }

    /**
     * Returns the whole file as text, or "" on any failure, such as a missing or unreadable file.
     */
    private fun loadFileAsString(filePath: String): String {
        return try {
            val reader = FileReader(filePath)
            val fileData = loadReaderAsString(reader)
            reader.close()
            fileData
        } catch (e: Exception) {
            ""
        }
    }

    @Throws(Exception::class)
    private fun loadReaderAsString(reader: Reader): String {
        val result = StringBuilder()
        val buffer = CharArray(4096)
        var readCount = reader.read(buffer)
        while (readCount >= 0) {
            result.append(buffer, 0, readCount)
            readCount = reader.read(buffer)
        }
        return result.toString()
    }


    /**
     * 当前网络类型   WiFi 2G 3G 4G
     */
    fun getNetworkType(context: Context): NetworkType {
        // NETWORK_NO stays when there is no active network or it is unavailable; Wi-Fi maps to
        // NETWORK_WIFI, mobile goes through the subtype table, and any other transport gives
        // NETWORK_UNKNOWN.
        var netType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo(context)
        if (info != null && info.isAvailable) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI
            } else {
                if (info.type == ConnectivityManager.TYPE_MOBILE) {
                    // e.g. a mobile network with subtype NETWORK_TYPE_HSPAP maps to NETWORK_3G,
                    // and NETWORK_TYPE_LTE maps to NETWORK_4G.
                    when (info.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM ->
                            netType = NetworkType.NETWORK_2G
                        TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA ->
                            netType = NetworkType.NETWORK_3G
                        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN ->
                            netType = NetworkType.NETWORK_4G
                        else -> {
                            // Subtypes outside the table fall back to the reported subtype name:
                            // "wcdma" in any case gives NETWORK_3G; any other name, e.g. "NR",
                            // gives NETWORK_UNKNOWN.
                            val subTypeName = info.subtypeName
                            if (subTypeName.equals("TD-SCDMA", ignoreCase = true) || subTypeName.equals("WCDMA", ignoreCase = true) || subTypeName.equals(
                                    "CDMA2000", ignoreCase = true)) {
                                netType = NetworkType.NETWORK_3G
                            } else {
                                netType = NetworkType.NETWORK_UNKNOWN
                            }
                        }
                    }
                } else {
                    netType = NetworkType.NETWORK_UNKNOWN
                }
            }
        }
        return netType
    }

    /**
     * 获取活动网络信息
     *
     * @param context 上下文
     * @return NetworkInfo
     */
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        // Only the activeNetworkInfo call is guarded; an exception there returns null, which
        // getNetworkType treats as no network.
        val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            return cm.activeNetworkInfo
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Joins entries as key=value& in the map's iteration order, URL-encoding each value as UTF-8,
     * e.g. {"a":"x y"} gives "a=x+y&". Null or empty values give "key=&", a non-empty result
     * always ends with '&', and an empty map gives "".
     */
    fun buildMap(map: Map<String, String>): String {
        val stringBuffer = StringBuffer()
        if (map.size > 0) {
            for (key in map.keys) {
                stringBuffer.append(key + "=")
                val value = map[key]
                if (TextUtils.isEmpty(value)) {
                    stringBuffer.append("&")
                    continue
                }
                var text: String? = map[key]
                try {
                    text = URLEncoder.encode(value, "UTF-8") //编码
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                stringBuffer.append(text + "&")
            }
        }
        return stringBuffer.toString()
    }


    fun listToJson(list: List<ReportAd>): String {
        val gson = Gson()
        return gson.toJson(list)
    }


    fun getAdImpressionList(value: String): List<ReportAd> {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds ReportAd
        // objects rather than plain maps; malformed JSON throws from fromJson.
        return gson.fromJson(value, object : TypeToken<List<ReportAd>>() {

        }.type)
    }

    fun getAdClickJson(reportAd: ReportAd): String {
        val gson = Gson()
        return gson.toJson(reportAd)
    }


    /**
     * NETWORK_NO means no usable active network, while NETWORK_UNKNOWN means connected but not
     * classified.
     */
    enum class NetworkType {
        NETWORK_WIFI, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }


    fun getBSSID(context: Context): String {
        // Like getLocalMacAddressFromWifiInfo, this has no guard, so a missing service or refused
        // access throws to the caller.
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val winfo = wifiManager.connectionInfo;
        return winfo.bssid ?: ""
    }

    /**
     * Names used by getDeviceToken: the provider method to call, the Bundle key holding the JSON
     * reply and the field read from that JSON.
     */
    val METHOD_GET_DEVICE_VALIDATION_TOKEN = "getDeviceValidationToken"
    val RESULT_DEVICE_VALIDATION_TOKEN_JSON = "device_token_json"
    val KEY_DEVICE_VALIDATION_TOKEN = "token"
    /**
     * Calls the content provider at the fixed URI and reads the token field from its JSON reply; a
     * missing provider, a null reply or a missing field all end in "" through the catch.
     */
    fun getDeviceToken(context: Context): String {
        val cr = context.contentResolver
        var token: String = ""
        try {
            var client = cr.acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"))
            val response = client?.call(METHOD_GET_DEVICE_VALIDATION_TOKEN, "", Bundle())?.getString(RESULT_DEVICE_VALIDATION_TOKEN_JSON)
            token = JSONObject(response).getString(KEY_DEVICE_VALIDATION_TOKEN)
        } catch (e: Exception) {

        }
        return token
    }

    @Throws(UnsupportedEncodingException::class)
    fun getHeadMap(): Map<String,String> {
        // Only "city" is URL-encoded; all other values are copied raw, and "uid" is added only
        // when non-empty. HashMap iteration order is not defined, so callers must not rely on key
        // order.
        var map: MutableMap<String, String> = HashMap()
        map.put("h", Constant.Param.h)
        map.put("w", Constant.Param.w)
        map.put("model", Constant.Param.model)
        map.put("vendor", Constant.Param.vendor)
        map.put("svn", Constant.Param.svn)
        map.put("ntt", Constant.Param.ntt)
        map.put("token", Constant.Param.token)
        map.put("vc", Constant.Param.vc)
        map.put("vn", Constant.Param.vn)
        map.put("aid", Constant.Param.androidId)
        map.put("device", Constant.Param.device)
        map.put("carrier", Constant.Param.carrier)
        map.put("demd5", Constant.Param.md5)
        map.put("mac", Constant.Param.mac)
        map.put("source", Constant.Param.source)
        map.put("imei", Constant.Param.imei)
        map.put("user-agent", Constant.Param.userAgent)
        map.put("platform", "android")
        map.put("env", Constant.Param.env)
        map.put("cv", Constant.Param.cv)
        map.put("lat", Constant.Param.lat)
        map.put("lon", Constant.Param.lon)
        map.put("imsi", Constant.Param.imsi)
        map.put("locationtype", Constant.Param.locationType)
        map.put("city", URLEncoder.encode(Constant.Param.city, "utf-8"))
        map.put("ssid", Constant.Param.ssid)
        map.put("mitoken", Constant.Param.miToken)
        if (!TextUtils.isEmpty(Constant.Param.uid)) {
            map.put("uid", Constant.Param.uid)
        }
        return map
    }

    /**
     * Starts a postponed enter transition just before the shared element's next draw, so the
     * transition runs once the view is laid out. A null view registers nothing, so the transition
     * must then be started some other way.
     */
    fun scheduleStartPostponedTransition(sharedElement:View?, activity: Activity) {
        sharedElement?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.startPostponedEnterTransition()
                }
                // The listener removes itself after one call, so later frames don't restart the
                // transition.
                sharedElement?.viewTreeObserver?.removeOnPreDrawListener(this)
                // Returning true lets this frame draw.
                return true
            }
        })
    }

    fun addParam(request: Request, builder : HttpUrl.Builder){
        // Order matters: common params go in first, then appLs, then the request's own query
        // values, which overwrite any common key with the same name; if a name repeats in the
        // query, its last value wins.
        var map = PhoneUtils.addCommonParam()
        map.put("appLs", Constant.Param.APPLS)
        for (i in 0 until request.url.querySize) {
            map.put(request.url.queryParameterName(i), request.url.queryParameterValue(i) ?: "")
        }
        for (i in 0 until request.url.querySize) {
            // Every original name is removed from the builder before the merged pairs are added
            // back, so each name ends up with exactly one value.
            builder.removeAllQueryParameters(request.url.queryParameterName(i))
        }
        for (key in map.keys) {
            builder.addQueryParameter(key, map[key])
        }
        val treeMap = TreeMap<String, String>(MapKeyComparator())
        treeMap.putAll(map)
        var joinedValues = ""
        // Only values are joined, in the comparator's key order, and empty values are skipped;
        // e.g. if entries sort as a="1", b="", c="3", joinedValues is "13".
        treeMap.entries.forEach {
            val value = it.value
            if (!TextUtils.isEmpty(value)) {
                joinedValues += value
            }
        }
        // The sign is md5(md5(joinedValues + Constant.SIGN_SALT_A) + Constant.SIGN_SALT_B), cut to
        // its first 16 characters.
        val sign = Utils.md5(Utils.md5(joinedValues + Constant.SIGN_SALT_A) + Constant.SIGN_SALT_B).substring(0, 16)
        // "sign" is added after the map was joined, so the sign never covers itself.
        builder.addQueryParameter("sign", sign)
        map.clear()
    }

    /**
     * Builds a fresh map on each call, with "ts" holding the current time in ms and every other
     * value read from SettingPreference at call time; "web-user-agent" is included only when the
     * stored agent is non-empty.
     */
    fun addCommonParam(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val time = System.currentTimeMillis()
        map.put("ts", "$time")
        map.put("uid", SettingPreference.getUid())
        map.put("token", SettingPreference.getUserToken())
        map.put("pkg", "com.synerel.vpnyyhl")
        map.put("aid", SettingPreference.getAndroidId())
        map.put("imei", SettingPreference.getImei())
        map.put("device", SettingPreference.getAndroidGaid())
        map.put("mac", SettingPreference.getMac())
        map.put("platform", "android")
        map.put("w", SettingPreference.getW())
        map.put("vendor", Build.MANUFACTURER)
        map.put("h", SettingPreference.getH())
        map.put("oaid", SettingPreference.getOaid())
        map.put("imsi", SettingPreference.getImsi())
        map.put("model", SettingPreference.getModel())
        map.put("vn", SettingPreference.getVN())
        map.put("ntt", SettingPreference.getNTT())
        map.put("vc", SettingPreference.getVC())
        map.put("source", SettingPreference.getSource())
        map.put("ua", SettingPreference.getUA())
        map.put("svn", SettingPreference.getSVN())
        map.put("flowTag", SettingPreference.getFlowTag())
        if(!TextUtils.isEmpty(SettingPreference.getUserAgent())){
            map.put("web-user-agent", SettingPreference.getUserAgent())
        }
        map.put("device_uuid", SettingPreference.getUUid())
        map.put("carrier", SettingPreference.getCarrier())
        return map
    }

    /**
     * addHeader appends rather than replaces, so running this twice on one builder duplicates each
     * header; OkHttp validates header names and values as they are added and rejects characters it
     * does not allow.
     */
    fun addHeader(builder : Request.Builder){
        builder.addHeader("h", Constant.Param.h)
        builder.addHeader("w", Constant.Param.w)
        builder.addHeader("model", Constant.Param.model)
        builder.addHeader("vendor", Constant.Param.vendor)
        builder.addHeader("svn", Constant.Param.svn)
        builder.addHeader("ntt", Constant.Param.ntt)
        builder.addHeader("token", Constant.Param.token)
        builder.addHeader("vc", Constant.Param.vc)
        builder.addHeader("vn", Constant.Param.vn)
        builder.addHeader("aid", Constant.Param.androidId)
        builder.addHeader("device", SettingPreference.getAndroidGaid())
        builder.addHeader("carrier", Constant.Param.carrier)
        builder.addHeader("demd5", Constant.Param.md5)
        builder.addHeader("mac", Constant.Param.mac)
        builder.addHeader("source", Constant.Param.source)
        builder.addHeader("imei", Constant.Param.imei)
        builder.addHeader("platform", "android")
        builder.addHeader("env", Constant.Param.env)
        builder.addHeader("cv", Constant.Param.cv)
        builder.addHeader("lat", Constant.Param.lat)
        builder.addHeader("lon", Constant.Param.lon)
        builder.addHeader("imsi", Constant.Param.imsi)
        builder.addHeader("locationtype", Constant.Param.locationType)
        builder.addHeader("ssid", Constant.Param.ssid)
        builder.addHeader("mitoken", Constant.Param.miToken)
        builder.addHeader("pkg", "com.synerel.vpnyyhl")
        builder.addHeader("ua", Constant.Param.userAgent)
        builder.addHeader("flowTag", Constant.Param.flowTag)
        if(!TextUtils.isEmpty(Constant.Param.userAgent)){
            builder.addHeader("web-user-agent", Constant.Param.userAgent)
            // 用自定义的 User-Agent 替换默认值
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", Constant.Param.userAgent)
        }
        // "uid" is sent only when it is non-empty.
        if(!TextUtils.isEmpty(Constant.Param.uid)){
            builder.addHeader("uid", Constant.Param.uid)
        }
    }

    //点击上报数据替换
    fun replaceUrl(url : String, entity: NewsEntity) : String{
        // Each placeholder is replaced literally and case-sensitively by the matching entity
        // field, or "-999" when that field is null or empty; e.g. "w=__SLOT_WIDTH__" with ad_width
        // "320" gives "w=320". Placeholders missing from the url are left as is.
        var newUrl = url

        newUrl = newUrl.replace("__SLOT_WIDTH__",
            if (TextUtils.isEmpty(entity.ad_width) || entity.ad_width == null) "-999" else entity.ad_width!!, false)
        newUrl = newUrl.replace("__SLOT_HEIGHT__",
            if (TextUtils.isEmpty(entity.ad_height) || entity.ad_height == null) "-999" else entity.ad_height!!, false)

        newUrl = newUrl.replace("__RE_DOWN_X__",
            if (TextUtils.isEmpty(entity.clickViewDownX) || entity.clickViewDownX == null) "-999" else entity.clickViewDownX!!, false)
        newUrl = newUrl.replace("__RE_DOWN_Y__",
            if (TextUtils.isEmpty(entity.clickViewDownY) || entity.clickViewDownY == null) "-999" else entity.clickViewDownY!!, false)

        newUrl = newUrl.replace("__RE_UP_X__",
            if (TextUtils.isEmpty(entity.clickViewUpX) || entity.clickViewUpX == null) "-999" else entity.clickViewUpX!!, false)
        newUrl = newUrl.replace("__RE_UP_Y__",
            if (TextUtils.isEmpty(entity.clickViewUpY) || entity.clickViewUpY == null) "-999" else entity.clickViewUpY!!, false)

        newUrl = newUrl.replace("__DOWN_X__",
            if (TextUtils.isEmpty(entity.clickDownX) || entity.clickDownX == null) "-999" else entity.clickDownX!!, false)
        newUrl = newUrl.replace("__DOWN_Y__",
            if (TextUtils.isEmpty(entity.clickDownY) || entity.clickDownY == null) "-999" else entity.clickDownY!!, false)

        newUrl = newUrl.replace("__UP_X__",
            if (TextUtils.isEmpty(entity.clickUpX) || entity.clickUpX == null) "-999" else entity.clickUpX!!, false)
        newUrl = newUrl.replace("__UP_Y__",
            if (TextUtils.isEmpty(entity.clickUpY) || entity.clickUpY == null) "-999" else entity.clickUpY!!, false)
        // Latitude and longitude placeholders always get "-999", whatever the entity holds.
        newUrl = newUrl.replace("__LAT__", "-999", false)
        newUrl = newUrl.replace("__LON__", "-999", false)
        newUrl = newUrl.replace("__SLOT_HEIGHT__",
            if (TextUtils.isEmpty(entity.ad_height) || entity.ad_height == null) "-999" else entity.ad_height!!, false)
        // The timestamp is the current time in milliseconds at the moment of replacement.
        newUrl = newUrl.replace("__UTC_TS__", "${System.currentTimeMillis()}", false)
        newUrl = newUrl.replace("__CLICK_ID__",
            if (TextUtils.isEmpty(entity.clickId) || entity.clickId == null) "-999" else entity.clickId!!, false)
        return newUrl
    }

    //获取GAID
    fun getGaid(context: Context): String {
        try {
            // getAdvertisingIdInfo blocks and must run off the main thread; any failure, including
            // a call on the main thread, is caught and gives "". The id is logged at error level.
            val gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            Log.e("MXL", "GAID:$gaid")
            return gaid ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
    //获取IMSI
    fun getIMSI(context: Context): String {
        return ""
    }
    //获取mac
    fun getMac(context: Context): String {
        return ""
    }
    //运营商信息
    fun getOperator(context: Context): String {
        return "0"
    }
}
