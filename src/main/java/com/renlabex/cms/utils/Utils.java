/*
 * Gathers unrelated static helpers that share no state except one Gson instance and one compiled
 * email pattern. dip2px, isReaded-style lookups and isMember reach app-wide objects through
 * AppContext and SettingPreference instead of taking them as arguments. Most helpers absorb
 * failures and return a fallback such as null, false, an empty string or "official", so callers
 * cannot tell a failure from a real result.
 */
package com.renlabex.cms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renlabex.cms.AppContext;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.net.model.uc.UserInfo;
import com.renlabex.cms.net.model.vpn.AppsInfo;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {

    private static final Gson GSON = new Gson();
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dp) {
        float scale = AppContext.get().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. 3 dp at density 2.625 is
        // 7.875, which would truncate to 7 but becomes 8.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 读取系统属性, 失败返回 null
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection. get
            // is static, so invoke gets a null receiver.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 两个毫秒时间戳是否同一天
     */
    public static boolean isSameData(String time1, String time2) {
        // Parses both strings as epoch milliseconds and compares year and day of year in the
        // default time zone. A null or non-numeric string makes parseLong throw
        // NumberFormatException, which returns false.
        try {
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(Long.parseLong(time1));
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(Long.parseLong(time2));
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                    && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 时间是否为昨天
     */
    public static boolean isYesterday(long time) {
        Calendar yesterday = Calendar.getInstance();
        // Stepping back through Calendar handles month and year rollover; the first day of a year
        // becomes the last day of the previous one.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameData(String.valueOf(time), String.valueOf(yesterday.getTimeInMillis()));
    }

    public static String md5(String src) {
        try {
            // The digest is taken over UTF-8 bytes. A null src throws inside the try and yields an
            // empty string.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(src.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff and formatting with %02x gives two lowercase hex digits per
                // byte, so byte -1 becomes ff and 10 becomes 0a. A successful digest is 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String obj2Str(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T str2Obj(String str, Class<T> clazz) {
        // Malformed JSON makes Gson throw, and the exception is not caught here.
        return GSON.fromJson(str, clazz);
    }

    /**
     * 渠道: manifest meta-data CHANNEL, 没有则 official
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares none. The value is read as an Object
            // because an all-digit meta-data value is stored as a number; for example, 123 comes
            // back as an Integer, and toString turns it back into "123".
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                return channel.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the meta-data is missing or empty, or when the package lookup fails.
        return "official";
    }

    /**
     * 可调试包或强制调试时按设置打开日志, 否则关闭日志
     */
    public static void checkDebugMode(Context context) {
        // Logging needs both conditions: a debuggable build or forced debug, and the open-log
        // setting. A release build without forced debug logs nothing, whatever the setting says.
        boolean debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                || SettingPreference.isForceDebug(context);
        LogUtils.getConfig().setLogSwitch(debug && SettingPreference.getOpenLogPrint(context));
    }

    /**
     * 已安装且可启动的应用
     *
     * @param filterSystem 是否去掉系统应用
     */
    public static List<AppsInfo> getAllAppInfo(Context context, Boolean filterSystem) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppsInfo> list = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        for (ResolveInfo ri : pm.queryIntentActivities(intent, 0)) {
            ApplicationInfo ai = ri.activityInfo.applicationInfo;
            // filterSystem is a boxed Boolean. Comparing against Boolean.TRUE treats null as
            // false, so null keeps system apps.
            if (Boolean.TRUE.equals(filterSystem) && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // An app with several launcher activities appears once; the first activity resolved
            // supplies its label and icon.
            if (!packages.add(ri.activityInfo.packageName)) {
                continue;
            }
            AppsInfo appsInfo = new AppsInfo();
            appsInfo.setLabel(ri.loadLabel(pm));
            appsInfo.setIcon(ri.loadIcon(pm));
            appsInfo.setPackage_name(ri.activityInfo.packageName);
            list.add(appsInfo);
        }
        return list;
    }

    /**
     * 退出应用
     */
    public static void onExit(Activity activity) {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity();
    }

    /**
     * 取 start 与 end 之间的文字
     */
    public static String subString(String src, String start, String end) {
        int from = src.indexOf(start);
        // A missing start makes the slice begin at index 0, and a missing end makes it run to the
        // end of src. For example, "a[b]c" with start "[" and end "]" gives "b"; with start "<" it
        // gives "a[b".
        from = from < 0 ? 0 : from + start.length();
        int to = src.indexOf(end, from);
        return to < 0 ? src.substring(from) : src.substring(from, to);
    }

    public static boolean isEmail(String email) {
        // A null input returns false instead of throwing.
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 本地保存的用户是否会员
     */
    public static boolean isMember() {
        UserInfo userInfo = SettingPreference.getUserInfoData();
        // A missing user, or a member flag that is anything other than true, counts as not a
        // member.
        return userInfo != null && Boolean.TRUE.equals(userInfo.member);
    }
}
