/*
 * Stores app, user and device settings as key-value entries in one private SharedPreferences file,
 * with a static getter and setter for each key. Every write opens an Editor and calls commit(),
 * which writes to disk before returning on the calling thread. Device and request parameters are
 * also kept in static fields of Constant.Param. For those, getters try the in-memory value first,
 * then the stored one, and for several keys a default computed through PhoneUtils. Object-valued
 * settings are stored as strings produced by Utils.obj2Str and read back with Utils.str2Obj.
 */
package com.renlabex.cms.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.renlabex.cms.AppContext;
import com.renlabex.cms.ad.upload.model.NewsEntity;
import com.renlabex.cms.common.Constant;
import com.renlabex.cms.common.NetConfig;
import com.renlabex.cms.net.model.box.AppInEntity;
import com.renlabex.cms.net.model.news.HotSearchEntity;
import com.renlabex.cms.net.model.uc.UserInfo;
import com.renlabex.cms.utils.LogUtils;
import com.renlabex.cms.utils.MainLooper;
import com.renlabex.cms.utils.PhoneUtils;
import com.renlabex.cms.utils.Utils;
import com.renlabex.cms.utils.cache.UserCacheUtils;

import java.util.UUID;

public class SettingPreference {

    /**
     * Name of the preferences file. Every accessor here that opens preferences passes this name
     * with MODE_PRIVATE, so they all read and write one shared store. Renaming it would leave
     * every previously saved value behind in the old file.
     */
    private static final String USER_SETTING = "user_setting";
    /**
     * Holds the current user serialized by Utils.obj2Str. saveUserInfo writes an empty string
     * instead of removing the key, and getUserInfoData reads an empty string as "no user".
     */
    private static final String USER_INFO_KEY = "user_info_keys";
    /**
     * Key used by getChannel and setChannel. It is separate from SOURCE, which getSource fills
     * lazily from Utils.getChannel, so the two can hold different values.
     */
    private static String CHANNEL_KEY = "channel";
    private static final String CURRENT_ENV = "current_env";
    private static final String IS_FORCE_DEBUG = "is_force_debug";
    private static final String IS_DEV_DEVICE = "is_dev_device";
    private static final String IP = "ip";
    /**
     * Key for the screen width string. getW falls back to PhoneUtils.getScreenWidth when the key
     * is absent.
     */
    private static final String W = "w";
    /**
     * Key for the screen height string. getH falls back to PhoneUtils.getScreenHeight when the key
     * is absent.
     */
    private static final String H = "h";
    /**
     * Backs setIsUploadContacts and isUploadContacts. Reads default to false.
     */
    private static final String IS_UPLOAD_CONTACTS = "is_upload_contacts";

    // 设备唯一标识
    private static final String IMEI = "imei";


    /**
     * Key for the value read by getUA. When nothing is stored, getUA falls back to the http.agent
     * system property.
     */
    private static final String UA = "ua";
    /**
     * Key for the app version code. getVC stores and returns it as a decimal string.
     */
    private static final String VC = "vc";
    /**
     * Key for the app version name. getVN falls back to PhoneUtils.getAppVersionName when nothing
     * is stored.
     */
    private static final String VN = "vn";

    /**
     * Key for the device model string. getModel falls back to PhoneUtils.getModel when nothing is
     * stored.
     */
    private static final String MODEL = "model";

    //    SSID
    private static final String SSID = "ssid";
    /**
     * Key for the value that getImsi fills asynchronously through setImsi.
     */
    private static final String IMSI = "imsi";
    private static final String SVN = "svn";
    /**
     * Key for the stored Android ID. A stored value takes precedence over the one PhoneUtils
     * reports.
     */
    private static final String ANDROID_ID = "android_id";

    // 第三方的唯一设备号
    private static final String GAID = "android_gaid";
    private static final String OAID = "oaid";
    private static final String MAC = "mac";
    /**
     * Persisted entries live under this exact string, so changing the literal would drop any
     * source value already saved by getSource or setSource.
     */
    private static final String SOURCE = "sourch";

    private static final String DEVICE = "device";
    private static final String NTT = "ntt";
    private static final String CARRIER = "carrier";
    private static final String FLOW_TAG = "flowtag";
    private static final String NAVIGATION_BAR = "navigation_bar";
    private static final String MI_TOKEN = "miToken";
    private static final String ACTIVITY_DIALOG = "activity_dialog";
    private static final String LOCAL_SERVICE_TABID = "local_service_tabid";
    private static final String FLOAT_ICON_LIST = "float_icon_list";
    private static final String HOBBY_LIST = "hobby_list";
    private static final String KKZ_DESC = "kkz_desc";
    private static final String DDZ_DESC = "ddz_desc";
    private static final String JSZ_DESC = "jsz_desc";

    /**
     * Holds the string passed to saveMd5. It is returned unchanged by getMd5, and this class
     * computes no digest itself.
     */
    private static final String SEC_MD5 = "sec_md5";
    private static final String SEC_DESC = "sec_desc";
    /**
     * Holds the login token written by saveToken. saveUserInfo(null) clears it by saving an empty
     * string.
     */
    private static final String USER_TOKEN_KEY = "user_token_keys";
    private static final String USER_AGENT = "userAgent";
    /**
     * Backs getUid and setUid. saveUserInfo also writes it, taken from UserInfo.uid, or empty on
     * logout.
     */
    private static final String USER_ID = "user_id";
    /**
     * Backs getAccount and setAccount. saveUserInfo keeps it in step with UserInfo.account.
     */
    private static final String USER_ACCOUNT = "user_account";

    private static final String SHARE_IMAGE = "share_image";// 分享图片
    private static final String SHARE_TITLE = "share_title";// 分享标题
    private static final String INFO_SHARE_DESC = "info_share_desc";// 资讯分享描述
    private static final String SHARE_URL = "share_url";// 分享URL
    private static final String AWAKE_URL = "landing_url";// 唤醒URL
    private static final String SHARE_NEWS_DIALOG_TITLE = "dialog_news_share_title";// 文章分享弹出框标题
    private static final String INVITE_SHARE_WX_GROUP_DESC = "invite_share_wx_group_desc";//微信朋友圈描述
    private static final String INVITE_SHARE_QZONE_DESC = "invite_share_qq_group_desc";// 空间描述
    private static final String INVITE_SHARE_WX_DESC = "invite_share_wx_user_desc";// 微信描述
    private static final String INVITE_SHARE_QQ_DESC = "invite_share_qq_user_desc";//QQ描述

    private static final String AWAKE_SHARE_WX_GROUP_DESC = "awake_share_wx_group_desc";//微信朋友圈描述
    private static final String AWAKE_SHARE_QZONE_DESC = "awake_share_qq_group_desc";// 空间描述
    private static final String AWAKE_SHARE_WX_DESC = "awake_share_wx_user_desc";// 微信描述
    private static final String AWAKE_SHARE_QQ_DESC = "awake_share_qq_user_desc";//QQ描述
    private static final String VIDEO_GUIDE = "video_guide";
    private static final String TASK_GUIDE = "task_guide";
    private static final String CHANGE_GUIDE = "change_guide";

    private static final String ENV = "env";
    /**
     * Holds the AppInEntity serialized by saveConfig. An empty string means no config, and
     * getConfig then returns null.
     */
    private static final String APP_INFO_KEY = "app_info_keys";

    private static final String NEWS_GUIDE = "news_guide";
    /**
     * Boolean flag set to true by onComplateReadTask. No method in this class writes false back to
     * it.
     */
    private static String NEWS_READ_TASK = "news_read_task";
    /**
     * One-way flag, the same as NEWS_READ_TASK, written true by onComplateNewUserReadTask.
     */
    private static String NEW_USER_READ_TASK = "new_user_read_task";
    private static String IS_NEW_USER = "is_new_user";
    /**
     * Integer progress value. getUserReadProgress returns 0 until something is saved.
     */
    private static String USER_READ_PROGRESS = "user_read_progress";
    private static String ISREAD = "isread";
    private static String MAIN_BOTTOM_COINS_TIPS = "main_bottom_coins_tips";
    private static final String IS_REFRESH_NEWS = "is_refresh_news";
    /**
     * Holds the serialized splash NewsEntity. An empty string stands for none.
     */
    private static String SPLASH_AD = "splash_ads";
    private static String CODE_AWARD_STATUS = "invite_code_status";
    /**
     * Holds the serialized HotSearchEntity. An empty string stands for none.
     */
    private static String SEARCH_DATA = "search_data";
    private static String INSIDE_MSG_LIMIT = "inside_msg_limit"; // 站内信息拉去条数
    private static String OUTSIDE_MSG_LIMIT = "outside_msg_limit";// 站外消息拉取条数
    private static String NEWS_SHARE_TIPS = "news_share_tips";
    /**
     * Epoch milliseconds written by setNewReadTime. It reads as 0 until first written.
     */
    private static String NEWS_READ_TIME = "news_read_time";
    /**
     * Holds a caller-formatted string. This class never parses or compares it.
     */
    private static String CANCEL_UPDATE_DATE = "cancel_update_date";
    private static String SOGOU_PID = "sogou_pid";
    private static String SOGOU_MID = "sogou_mid";

    //是否打印日志
    private static final String IS_OPEN_LOG_PRINT = "is_open_log";
    private static final String IS_OPEN_LOG_SAVE = "is_open_log_save";


    /***********************************************************************************
     * start 用户信息 login
     ***********************************************************************************/
    /**
     * 保存用户个人信息
     *
     * @param userInfo UserInfo
     */
    public static void saveUserInfo(UserInfo userInfo) {

        // A null user is stored as an empty string rather than removed, so getUserInfoData can
        // tell "cleared" from "corrupt" only by whether deserialization succeeds.
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();
        edit.putString(USER_INFO_KEY, userInfo == null ? "" : Utils.obj2Str(userInfo));

        // The serialized user is committed first. The uid, account and token updates below each
        // open their own Editor and commit separately.
        edit.commit();
        // Null means logout, so uid, account and token are all reset to "". A non-null user
        // updates only uid and account, and leaves whatever token was stored before, so callers
        // must save the new token themselves (resolveAndSetData does both).
        if (userInfo == null) {
            setUid("");
            setAccount("");
            saveToken("");
        } else {
            setUid(userInfo.uid);
            setAccount(userInfo.account);
        }


    }

    /**
     * Returns null both when the key was never written and when saveUserInfo(null) stored an empty
     * string. Otherwise it returns whatever Utils.str2Obj builds from the stored text.
     */
    public static UserInfo getUserInfoData() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);

        String data = sp.getString(USER_INFO_KEY, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return Utils.str2Obj(data, UserInfo.class);

    }

    /**
     * Same storage pattern as saveUserInfo, but no companion fields are touched. Passing null
     * stores "", which getConfig reports as null.
     */
    public static void saveConfig(AppInEntity data) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();
        edit.putString(APP_INFO_KEY, data == null ? "" : Utils.obj2Str(data));

        edit.commit();


    }

    /**
     * Reads the config back. An absent or empty entry yields null without calling Utils.str2Obj.
     */
    public static AppInEntity getConfig() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);

        String data = sp.getString(APP_INFO_KEY, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return Utils.str2Obj(data, AppInEntity.class);

    }

    /**
     * Null arguments are skipped rather than cleared. So resolveAndSetData(null, "t") only
     * replaces the token and never logs the user out, unlike saveUserInfo(null). The user is saved
     * before the token; since saveUserInfo with a non-null user does not touch the token, the
     * token passed here is the one left stored. Returns its own argument so callers can chain.
     */
    public static UserInfo resolveAndSetData(UserInfo userInfo, String token) {
        if (userInfo != null) {
            SettingPreference.saveUserInfo(userInfo);
        }
        if (token != null) {
            SettingPreference.saveToken(token);
        }
        return userInfo;
    }

    /**
     * Passing null to putString removes the key under the SharedPreferences contract, and
     * getUserToken then returns "". Passing "" stores an empty value with the same visible result.
     */
    public static void saveToken(String token) {
        SharedPreferences sp = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(USER_TOKEN_KEY, token);

        editor.commit();
    }

    /**
     * Returns "" for a missing token, never null, so callers can test emptiness with
     * TextUtils.isEmpty alone.
     */
    public static String getUserToken() {
        SharedPreferences sp = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString(USER_TOKEN_KEY, "");
    }

    /**保存新手引导*/
    public static void saveNewsGuide(boolean openFlag) {
        // The four guide flags (news, video, task, change) all follow this write pattern, and each
        // reads back false until saved.
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(NEWS_GUIDE, openFlag);
        editor.commit();
    }

    /**
     * The return type is boxed Boolean, but it is never null because getBoolean is given a
     * primitive default of false.
     */
    public static Boolean getNewsGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(NEWS_GUIDE, false);
    }

    public static void saveVideoGuide(boolean openFlag) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(VIDEO_GUIDE, openFlag);
        editor.commit();
    }

    public static Boolean getVideoGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(VIDEO_GUIDE, false);
    }

    public static void saveTaskGuide(boolean openFlag) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(TASK_GUIDE, openFlag);
        editor.commit();
    }

    public static Boolean getTaskGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(TASK_GUIDE, false);
    }

    public static void saveChangeGuide(boolean openFlag) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(CHANGE_GUIDE, openFlag);
        editor.commit();
    }

    public static Boolean getChangeGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(CHANGE_GUIDE, false);
    }

    /**
     * 保存已读文章id
     */
    public static void saveReadNews(String newsId) {
        // Read history is kept by UserCacheUtils, not in this preferences file. isReaded is the
        // matching query.
        UserCacheUtils.saveNewsRecord(AppContext.get(), newsId);
    }

    public static void saveUserReadProgress(int progress){
        // Stores the raw int with no range check. Negative or oversized values come back
        // unchanged.
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(USER_READ_PROGRESS, progress);
        editor.commit();
    }

    public static int getUserReadProgress(){
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to 0 when no progress has been saved.
        return sp.getInt(USER_READ_PROGRESS, 0);
    }

    /**
     * 保存站外消息拉取条数
     */
    public static void setTotalOutsideMsgLimit(int msgLimit) {
        // Overwrites the previous limit. The stored value is only used through
        // getTotalOutsideMsgLimit.
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(OUTSIDE_MSG_LIMIT, msgLimit);
        editor.commit();
    }


    /**
     * 获取站外消息拉取条数
     *
     * @return
     */
    public static int getTotalOutsideMsgLimit(int msgLimit) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The argument is only the fallback for an unset key. For example,
        // getTotalOutsideMsgLimit(20) returns 20 until setTotalOutsideMsgLimit(50) is called, and
        // 50 on every call after that, whatever is passed.
        return sp.getInt(OUTSIDE_MSG_LIMIT, msgLimit);
    }


    /**
     * 保存站内消息拉去条数
     */
    public static void setTotalInsideMsgLimit(int msgLimit) {
        // Counterpart of setTotalOutsideMsgLimit under its own key. The two limits never affect
        // each other.
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(INSIDE_MSG_LIMIT, msgLimit);
        editor.commit();
    }


    /**
     * 获取站内消息拉去条数
     *
     * @return
     */
    public static int getTotalInsideMsgLimit(int msgLimit) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The caller's argument is returned only while no inside limit has been stored.
        return sp.getInt(INSIDE_MSG_LIMIT, msgLimit);
    }


    /**
     * 获取邀请码奖励状态
     *
     * @return
     */
    public static String getCodeAwardStatus() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The status is an opaque string. An empty string means nothing was saved.
        return sp.getString(CODE_AWARD_STATUS, "");
    }

    /**
     * 保存邀请码奖励状态
     */
    public static void saveCodeAwardStatus(String status) {
        // Passing null removes the key, so getCodeAwardStatus then returns "".
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(CODE_AWARD_STATUS, status);
        editor.commit();
    }

    /**
     * 判断文章是否已读
     *
     * @return
     */
    public static boolean isReaded(String articleId) {
        // Delegates to UserCacheUtils, the same store that saveReadNews writes to.
        return UserCacheUtils.isReaded(articleId);
    }

    /**
     * 保存启动页广告
     */
    public static void saveSplashAd(NewsEntity entity) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Null clears the cached splash ad by storing "", which getSplashAd turns back into null.
        editor.putString(SPLASH_AD, entity == null ? "" : Utils.obj2Str(entity));
        editor.commit();
    }

    /**
     * 获取启动页广告
     *
     * @return
     */
    public static NewsEntity getSplashAd() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The empty check avoids calling Utils.str2Obj on an empty string. Both unset and cleared
        // return null.
        String data = sp.getString(SPLASH_AD, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return Utils.str2Obj(data, NewsEntity.class);

    }

    /**
     * 保存热搜词
     */
    public static void saveSearchData(HotSearchEntity entity) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Null is stored as "", and getSearchData treats that as nothing cached.
        editor.putString(SEARCH_DATA, entity == null ? "" : Utils.obj2Str(entity));
        editor.commit();
    }

    /**
     * 获取热搜词
     *
     * @return
     */
    public static HotSearchEntity getSearchData() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // An absent or empty entry returns null. Otherwise the stored text is passed to
        // Utils.str2Obj.
        String data = sp.getString(SEARCH_DATA, "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return Utils.str2Obj(data, HotSearchEntity.class);

    }

    /**
     * 判断全天阅读是否已经完成
     */
    public static boolean isComplateReadTask() {
        // The local initial false is always replaced by the stored flag, which itself defaults to
        // false.
        boolean isComplated = false;
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        isComplated = sp.getBoolean(NEWS_READ_TASK, false);
        return isComplated;
    }

    /**
     * 保存全天阅读任务是否已经完成
     */
    public static void onComplateReadTask() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Writes true only. Since nothing here writes false, the flag stays set for as long as the
        // preferences file exists.
        edit.putBoolean(NEWS_READ_TASK, true);
        edit.commit();
    }


    /**
     * 判断是否领取了新手阅读任务奖励
     */
    public static boolean isComplateNewUserReadTask() {
        boolean isComplated = false;
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Reports whether onComplateNewUserReadTask has ever run, defaulting to false.
        isComplated = sp.getBoolean(NEW_USER_READ_TASK, false);
        return isComplated;
    }

    /**
     * 保存新手阅读任务奖励是否已领取
     */
    public static void onComplateNewUserReadTask() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // One-way flag, the same as onComplateReadTask.
        edit.putBoolean(NEW_USER_READ_TASK, true);
        edit.commit();
    }


    /**
     * 保存阅读开始时间
     */
    public static void setNewReadTime() {
        // The timestamp is taken and the previous value read before opening the editor. A value
        // that was never written reads as 0.
        long currentTime = System.currentTimeMillis();
        long lastCreatedTime = getNewReadTime();
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The stored start time is replaced only when Utils.isYesterday accepts the previous
        // value. Otherwise nothing is committed and the earlier timestamp stays.
        if (Utils.isYesterday(lastCreatedTime)) {
            edit.putLong(NEWS_READ_TIME, currentTime);
            edit.commit();
        }
    }

    /**
     * 获取阅读开始时间
     */
    public static Long getNewReadTime() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        // Returns a boxed Long that is never null, because the default passed to getLong is the
        // primitive 0.
        return sp.getLong(NEWS_READ_TIME, 0);
    }

    /**
     * 保存升级时间
     *
     * @param context
     */
    public static void setUpdateApkTime(Context context) {

        // Uses the caller's Context instead of AppContext, but opens the same file because the
        // name and mode match.
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The key is the literal "time" rather than a constant. Keep that exact string when
        // reading it elsewhere.
        edit.putLong("time", System.currentTimeMillis());
        edit.commit();
    }

    /**
     * 获取取消升级时间
     *
     * @return
     */
    public static String getCancelUpdateDate() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        // Returns the string exactly as setCancelUpdateDate stored it, or "" if it was never set.
        return sp.getString(CANCEL_UPDATE_DATE, "");
    }

    /**
     * 保存取消升级时间
     *
     * @param context
     * @param cancelDate
     */
    public static void setCancelUpdateDate(Context context, String cancelDate) {

        // Any Context resolves to the same app-private file, so the caller's Context only matters
        // for where the lookup starts.
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(CANCEL_UPDATE_DATE, cancelDate);

        edit.commit();
    }

    /**
     * 获取搜狗pid
     *
     * @return
     */
    public static String getSogouPid() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        // Returns "" until setSogouPid stores a value.
        return sp.getString(SOGOU_PID, "");
    }

    /**
     * 保存搜狗pid
     *
     * @param context
     * @param sogouPid
     */
    public static void setSogouPid(Context context, String sogouPid) {

        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stores the value unchanged. A null argument removes the key.
        edit.putString(SOGOU_PID, sogouPid);

        edit.commit();
    }

    /**
     * 获取搜狗mid
     *
     * @return
     */
    public static String getSogouMid() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        // Returns "" until setSogouMid stores a value.
        return sp.getString(SOGOU_MID, "");
    }

    /**
     * 保存搜狗mid
     *
     * @param context
     * @param sogouMid
     */
    public static void setSogouMid(Context context, String sogouMid) {

        SharedPreferences sp = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Null removes the key, so getSogouMid falls back to "".
        edit.putString(SOGOU_MID, sogouMid);

        edit.commit();
    }

    public static Boolean isReadCoins() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // Boxed Boolean, never null. It defaults to false.
        return sp.getBoolean(ISREAD, false);
    }

    public static void setReadCoins(Context context, boolean isRead) {
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The flag is written with the caller's Context, but isReadCoins reads it through
        // AppContext from the same file.
        edit.putBoolean(ISREAD, isRead);

        edit.commit();
    }

    public static Boolean isComplateCoins() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // Reads the MAIN_BOTTOM_COINS_TIPS flag, defaulting to false.
        return sp.getBoolean(MAIN_BOTTOM_COINS_TIPS, false);
    }

    public static void setComplateCoins(Context context, boolean isRead) {
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The parameter is named isRead, but it is written to MAIN_BOTTOM_COINS_TIPS, not to
        // ISREAD.
        edit.putBoolean(MAIN_BOTTOM_COINS_TIPS, isRead);

        edit.commit();
    }


    /**
     * 获取上次刷新新闻是否重试成功
     *
     * @return
     */
    public static Boolean getRefreshNews() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to false when setRefreshNews has never been called.
        return sp.getBoolean(IS_REFRESH_NEWS, false);
    }

    /**
     * 设置上次刷新新闻是否重试成功
     *
     * @param context
     */
    public static void setRefreshNews(Context context, boolean isSuccess) {
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Overwrites any previous result with the caller's flag.
        edit.putBoolean(IS_REFRESH_NEWS, isSuccess);

        edit.commit();
    }

    /**
     * 获取今日第一次阅读文章的提示
     *
     * @return
     */
    public static String getNewsShareTipsDate() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        // Returns the stored date string, or "" if none was saved. Comparing it against today is
        // left to the caller.
        return sp.getString(NEWS_SHARE_TIPS, "");
    }

    /**
     * 保存今日第一次阅读文章的提示
     *
     * @param context
     * @param tipsDate
     */
    public static void setNewsShareTipsDate(Context context, String tipsDate) {

        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stores the caller's string verbatim. Its format must match whatever the reader compares
        // it against.
        edit.putString(NEWS_SHARE_TIPS, tipsDate);

        edit.commit();
    }

    public static String getChannel() {
        // Returns "" when no channel was set. This does not consult Utils.getChannel, unlike
        // getSource.
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(CHANNEL_KEY, "");
    }

    public static void setChannel(Context context, String channel) {
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Null removes the key, after which getChannel returns "".
        edit.putString(CHANNEL_KEY, channel);

        edit.commit();
    }

    /*****************************************************************
     * start Debug模式
     *******************************************************************/

    public static void setCurrentEnv(Context cxt,
                                     NetConfig.Environment environment) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // The environment is stored by its enum name(), so environment must not be null. Renaming
        // an enum constant invalidates stored values, which getCurrentEnv then ignores.
        Editor edit = sp.edit();
        edit.putString(CURRENT_ENV, environment.name());
        edit.commit();
    }

    /**
     * 获取当前的环境
     * <p/>
     * <br>
     * 如果当前没有设置环境，则返回默认环境
     *
     * @param cxt
     * @return
     */
    public static NetConfig.Environment getCurrentEnv(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // A null default, rather than "", separates "never set" from a stored name.
        String envName = sp.getString(CURRENT_ENV, null);
        // 如果环境名称非空，则去判断
        if (null != envName) {
            // Stored names are matched by exact, case-sensitive equality against the current enum
            // constants.
            NetConfig.Environment[] envs = NetConfig.Environment.values();
            for (NetConfig.Environment env : envs) {
                if (env.name().equals(envName)) {
                    return env;
                }
            }
        }
        // Reached when nothing is stored or the stored name matches no constant. For example, if
        // "STAGE" is saved but no constant of that name exists, NetConfig.sEnvironment is
        // returned.
        return NetConfig.sEnvironment;
    }

    /**
     * 设置是否强制为Debug模式
     *
     * @param cxt
     * @param isForceDebug
     */
    public static void setIsForceDebug(Context cxt, boolean isForceDebug) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Persists the flag only. Nothing in this method changes how the app behaves at runtime.
        edit.putBoolean(IS_FORCE_DEBUG, isForceDebug);
        edit.commit();
    }

    /**
     * 是否强制为Debug模式
     *
     * @param cxt
     * @return
     */
    public static boolean isForceDebug(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Returns false until setIsForceDebug stores true.
        return sp.getBoolean(IS_FORCE_DEBUG, false);
    }


    /**
     * 设置是否为开发机
     *
     * @param cxt
     * @param isDevDevice
     */
    public static void setIsDevDevice(Context cxt, boolean isDevDevice) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stored as a plain boolean under IS_DEV_DEVICE.
        edit.putBoolean(IS_DEV_DEVICE, isDevDevice);
        edit.commit();
    }

    /**
     * 是否为开发设备
     *
     * @param cxt
     * @return
     */
    public static boolean isDevDevice(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Returns false unless the flag was explicitly set.
        return sp.getBoolean(IS_DEV_DEVICE, false);
    }

    public static void setIsUploadContacts(Context cxt, boolean isUploadContacts) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Persisted through the caller's Context into the shared settings file.
        edit.putBoolean(IS_UPLOAD_CONTACTS, isUploadContacts);
        edit.commit();
    }

    public static boolean isUploadContacts(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Defaults to false, so nothing is reported as allowed before setIsUploadContacts(cxt,
        // true).
        return sp.getBoolean(IS_UPLOAD_CONTACTS, false);
    }


    public static void setOpenLogPrint(Context cxt, boolean isOpenLogPrint) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The LogUtils switch changes for the running process before the flag is committed. The
        // stored value only matters to later callers of getOpenLogPrint.
        LogUtils.getConfig().setLogSwitch(isOpenLogPrint);
        edit.putBoolean(IS_OPEN_LOG_PRINT, isOpenLogPrint);
        edit.commit();
    }

    public static boolean getOpenLogPrint(Context cxt) {
        SharedPreferences sp = cxt.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Defaults to true, so logging is reported as on until setOpenLogPrint(cxt, false) has
        // been stored.
        return sp.getBoolean(IS_OPEN_LOG_PRINT, true);
    }

    /**
     * 分享图片
     *
     * @return
     */
    public static String getShareImage() {
        // The share and invite text getters that follow all read a string under their own key and
        // return "" when unset.
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SHARE_IMAGE, "");
    }

    /**
     * 保存分享图片
     *
     * @param shareImage
     */
    public static void saveShareImage(String shareImage) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Like the other share setters, this stores the value as given. A null argument removes
        // the key, so the getter returns "".
        edit.putString(SHARE_IMAGE, shareImage);

        edit.commit();
    }

    /**
     * 资讯分享描述
     *
     * @return
     */
    public static String getShareInfoDesc() {
        // Returns "" until saveShareInfoDesc stores a value.
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(INFO_SHARE_DESC, "");
    }

    /**
     * 保存资讯分享描述
     *
     * @param shareInfoDesc
     */
    public static void saveShareInfoDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(INFO_SHARE_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 邀请微信朋友圈描述
     *
     * @return
     */
    public static String getInviteWxGroupDesc() {
        // Each invite text has its own key. Saving one platform's text leaves the others
        // untouched.
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(INVITE_SHARE_WX_GROUP_DESC, "");
    }

    /**
     * 保存邀请朋友圈描述
     *
     * @param shareInfoDesc
     */
    public static void saveInviteWxGroupDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Writes only INVITE_SHARE_WX_GROUP_DESC, even though the parameter is named
        // shareInfoDesc.
        edit.putString(INVITE_SHARE_WX_GROUP_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 邀请空间描述
     *
     * @return
     */
    public static String getInviteQzoneDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(INVITE_SHARE_QZONE_DESC, "");
    }

    /**
     * 保存空间描述
     *
     * @param shareInfoDesc
     */
    public static void saveInviteQzoneDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stored separately from the awake variant saved by saveAwakeQzoneDesc.
        edit.putString(INVITE_SHARE_QZONE_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 邀请微信描述
     *
     * @return
     */
    public static String getInviteWxDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(INVITE_SHARE_WX_DESC, "");
    }

    /**
     * 保存微信描述
     *
     * @param shareInfoDesc
     */
    public static void saveInviteWxDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Null removes the key, and getInviteWxDesc then returns "".
        edit.putString(INVITE_SHARE_WX_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 邀请QQ描述
     *
     * @return
     */
    public static String getInviteQqDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(INVITE_SHARE_QQ_DESC, "");
    }

    /**
     * 保存QQ描述
     *
     * @param shareInfoDesc
     */
    public static void saveInviteQqDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Overwrites the previous text under INVITE_SHARE_QQ_DESC.
        edit.putString(INVITE_SHARE_QQ_DESC, shareInfoDesc);

        edit.commit();
    }


    /**
     * 唤醒微信朋友圈描述
     *
     * @return
     */
    public static String getAwakeWxGroupDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(AWAKE_SHARE_WX_GROUP_DESC, "");
    }

    /**
     * 保存唤醒朋友圈描述
     *
     * @param shareInfoDesc
     */
    public static void saveAwakeWxGroupDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The awake texts use keys distinct from the invite texts, so both sets can coexist.
        edit.putString(AWAKE_SHARE_WX_GROUP_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 唤醒空间描述
     *
     * @return
     */
    public static String getAwakeQzoneDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(AWAKE_SHARE_QZONE_DESC, "");
    }

    /**
     * 保存空间描述
     *
     * @param shareInfoDesc
     */
    public static void saveAwakeQzoneDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Written under AWAKE_SHARE_QZONE_DESC, separate from the invite key.
        edit.putString(AWAKE_SHARE_QZONE_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 唤醒微信描述
     *
     * @return
     */
    public static String getAwakeWxDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(AWAKE_SHARE_WX_DESC, "");
    }

    /**
     * 保存唤醒微信描述
     *
     * @param shareInfoDesc
     */
    public static void saveAwakeWxDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stores the text verbatim under AWAKE_SHARE_WX_DESC.
        edit.putString(AWAKE_SHARE_WX_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 唤醒QQ描述
     *
     * @return
     */
    public static String getAwakeQqDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE).getString(AWAKE_SHARE_QQ_DESC, "");
    }

    /**
     * 保存唤醒QQ描述
     *
     * @param shareInfoDesc
     */
    public static void saveAwakeQqDesc(String shareInfoDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stores the text verbatim under AWAKE_SHARE_QQ_DESC.
        edit.putString(AWAKE_SHARE_QQ_DESC, shareInfoDesc);

        edit.commit();
    }

    /**
     * 分享地址
     *
     * @return
     */
    public static String getShareUrl() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SHARE_URL, "");
    }

    /**
     * 保存分享地址
     *
     * @param shareUrl
     */
    public static void saveShareUrl(String shareUrl) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stores the URL verbatim. It is not validated or normalised here.
        edit.putString(SHARE_URL, shareUrl);

        edit.commit();
    }

    /**
     * 唤醒分享地址
     *
     * @return
     */
    public static String getAwakeUrl() {
        // The underlying key string is "landing_url", so this reads the value saveAwakeUrl wrote.
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(AWAKE_URL, "");
    }

    /**
     * 保存唤醒分享地址
     *
     * @param shareUrl
     */
    public static void saveAwakeUrl(String shareUrl) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(AWAKE_URL, shareUrl);

        edit.commit();
    }


    /**
     * 获取md5
     *
     * @return
     */
    public static String getMd5() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SEC_MD5, "");
    }

    /**
     * 保存md5
     *
     * @param md5
     */
    public static void saveMd5(String md5) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The value is stored as given, with no check on its length or format.
        edit.putString(SEC_MD5, md5);

        edit.commit();
    }

    /**
     * 获取分享标题
     *
     * @return
     */
    public static String getShareTitle() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SHARE_TITLE, "");
    }

    /**
     * 保存分享标题
     *
     * @param shareTitle
     */
    public static void saveShareTitle(String shareTitle) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Null removes SHARE_TITLE, and getShareTitle then yields "".
        edit.putString(SHARE_TITLE, shareTitle);

        edit.commit();
    }

    /**
     * 获取描述
     *
     * @return
     */
    public static String getSecDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SEC_DESC, "");
    }

    /**
     * 保存描述
     *
     * @param secDesc
     */
    public static void saveSecDesc(String secDesc) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Written under SEC_DESC, a key distinct from the share descriptions above.
        edit.putString(SEC_DESC, secDesc);

        edit.commit();
    }


    /**
     * 资讯分享弹出框标题
     *
     * @return
     */
    public static String getNewsShareDialogTitle() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(SHARE_NEWS_DIALOG_TITLE, "");
    }

    /**
     * 保存资讯分享弹出框标题
     *
     * @param shareNewsTitle
     */
    public static void saveNewsShareDialogTitle(String shareNewsTitle) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // Stored under SHARE_NEWS_DIALOG_TITLE, which is separate from SHARE_TITLE.
        edit.putString(SHARE_NEWS_DIALOG_TITLE, shareNewsTitle);

        edit.commit();
    }


    /**
     * 获取navigationBar图片
     *
     * @return
     */
    public static String getNavigationBarStr() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(NAVIGATION_BAR, "");
    }

    /**
     * 保存navigationBar图片
     *
     * @param navigation
     */
    public static void saveNavigationStr(String navigation) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        // The getter is named getNavigationBarStr, but both use NAVIGATION_BAR.
        edit.putString(NAVIGATION_BAR, navigation);

        edit.commit();
    }

    /**
     * 获取kkz描述
     *
     * @return
     */
    public static String getKkzDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(KKZ_DESC, "");
    }

    /**
     * 保存kkz描述
     *
     * @param kkzDesc
     */
    public static void saveKkzDesc(String kkzDesc) {

        // Null or empty input is turned into "" before storing. The key is therefore always
        // written, instead of being removed as a null putString would do.
        if (TextUtils.isEmpty(kkzDesc)) {
            kkzDesc = "";
        }

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(KKZ_DESC, kkzDesc);

        edit.commit();
    }

    /**
     * 获取ddz描述
     *
     * @return
     */
    public static String getDdzDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(DDZ_DESC, "");
    }

    /**
     * 保存ddz描述
     *
     * @param ddzDesc
     */
    public static void saveDdzDesc(String ddzDesc) {

        // Same normalisation as saveKkzDesc: a null argument is stored as "", not removed.
        if (TextUtils.isEmpty(ddzDesc)) {
            ddzDesc = "";
        }

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(DDZ_DESC, ddzDesc);

        edit.commit();
    }

    /**
     * 获取jsz描述
     *
     * @return
     */
    public static String getJszDesc() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(JSZ_DESC, "");
    }

    /**
     * 保存jsz描述
     *
     * @param jszDesc
     */
    public static void saveJszDesc(String jszDesc) {

        // Null is turned into "" so the key always exists after this call.
        if (TextUtils.isEmpty(jszDesc)) {
            jszDesc = "";
        }
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(JSZ_DESC, jszDesc);

        edit.commit();
    }

    /**
     * 获取兴趣列表
     *
     * @return
     */
    public static String getHobbyList() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(HOBBY_LIST, "");
    }

    /**
     * 保存兴趣列表
     *
     * @param hobbyList
     */
    public static void saveHobbyList(String hobbyList) {

        // The list is kept as one opaque string, and any splitting or parsing is up to the caller.
        if (TextUtils.isEmpty(hobbyList)) {
            hobbyList = "";
        }
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(HOBBY_LIST, hobbyList);

        edit.commit();
    }

    /**
     * 获取首页悬浮框图标列表
     *
     * @return
     */
    public static String getFloatIconList() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(FLOAT_ICON_LIST, "");
    }

    /**
     * 保存首页悬浮框图标列表
     *
     * @param floatIconList
     */
    public static void saveFloatIconList(String floatIconList) {

        // Null becomes "", so getFloatIconList returns "" either way.
        if (TextUtils.isEmpty(floatIconList)) {
            floatIconList = "";
        }
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(FLOAT_ICON_LIST, floatIconList);

        edit.commit();
    }

    /**
     * 福利弹窗数据
     *
     * @return
     */
    public static String getActivityData() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(ACTIVITY_DIALOG, "");
    }

    /**
     * 保存福利弹窗数据
     *
     * @param activity
     */
    public static void saveActivityData(String activity) {

        // The data is stored as a raw string. Null input is stored as "".
        if (TextUtils.isEmpty(activity)) {
            activity = "";
        }

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(ACTIVITY_DIALOG, activity);

        edit.commit();
    }


    /**
     * 首次进入本地详情页，我的tabId
     *
     * @return
     */
    public static String getLocalServiceTabid() {
        return AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).getString(LOCAL_SERVICE_TABID, "");
    }

    /**
     * 保存但进入本地详情页，我的tabId
     *
     * @param tabId
     */
    public static void saveLocalServiceTabid(String tabId) {

        // Empty or null tab ids are stored as "", so getLocalServiceTabid never returns null.
        if (TextUtils.isEmpty(tabId)) {
            tabId = "";
        }

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);

        Editor edit = sp.edit();

        edit.putString(LOCAL_SERVICE_TABID, tabId);

        edit.commit();
    }

    public static String getUserAgent() {
        // The in-memory value wins. The stored fallback is not copied back into Constant.Param, so
        // each call re-reads preferences while memory is empty.
        String userAgent = Constant.Param.userAgent;
        if (TextUtils.isEmpty(userAgent)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            userAgent = sp.getString(USER_AGENT, "");
        }
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        // Null becomes "", and only a non-empty value is persisted. So setUserAgent("") empties
        // the memory copy, and getUserAgent then returns the previously stored agent instead of
        // "".
        Constant.Param.userAgent = TextUtils.isEmpty(userAgent) ? "" : userAgent;
        if (!TextUtils.isEmpty(Constant.Param.userAgent)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(USER_AGENT, Constant.Param.userAgent);
            edit.commit();
        }
    }

    public static String getModel() {
        String model = Constant.Param.model;
        if (TextUtils.isEmpty(model)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // PhoneUtils.getModel() is evaluated on every call that reaches this line, even when a
            // stored model exists and is returned.
            model = sp.getString(MODEL, PhoneUtils.INSTANCE.getModel());
        }
        return model;
    }

    public static void setModel(String model) {
        // Empty input clears only Constant.Param.model. The stored model survives and is what
        // getModel returns next.
        Constant.Param.model = TextUtils.isEmpty(model) ? "" : model;
        if (!TextUtils.isEmpty(Constant.Param.model)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(MODEL, Constant.Param.model);
            edit.commit();
        }
    }


    public static String getAndroidId() {
        String androidId = Constant.Param.androidId;
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The device's Android ID is looked up before the stored entry, and the stored entry
            // wins when present. The lookup cost is paid on each call while memory is empty.
            androidId = PhoneUtils.INSTANCE.getAndroidID(AppContext.get());
            androidId = sp.getString(ANDROID_ID, androidId);
        }
        return androidId;
    }

    /**
     * 获取android_gaid
     *
     * @return
     */
    public static String getAndroidGaid() {
        // The fallback order is memory, then the stored GAID, then PhoneUtils.getGaid, whose call
        // runs on every fallback even when a stored value exists.
        String gaid = Constant.Param.gaid;
        if (TextUtils.isEmpty(gaid)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            gaid = PhoneUtils.INSTANCE.getGaid(AppContext.get());
            gaid = sp.getString(GAID, gaid);
        }
        return gaid;
    }

    /**
     * android_id
     *
     * @param androidId
     */
    public static void setAndroidId(String androidId) {
        // Null or empty input clears the memory copy only. Non-empty input updates both memory and
        // storage.
        Constant.Param.androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
        if (!TextUtils.isEmpty(Constant.Param.androidId)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(ANDROID_ID, Constant.Param.androidId);
            edit.commit();
        }
    }

    public static String getCarrier() {
        // When neither memory nor storage holds a carrier, no synchronous lookup happens. A lookup
        // is posted and "" is returned for this call.
        String carrier = Constant.Param.carrier;
        if (TextUtils.isEmpty(carrier)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            carrier = sp.getString(CARRIER, "");
            if (TextUtils.isEmpty(carrier)) {
                // The posted task resolves the operator later and passes it to setCarrier.
                // setCarrier persists only a non-empty result, so if the operator is empty the
                // next getCarrier call posts again.
                MainLooper.Companion.get().post(new Runnable() {
                    @Override
                    public void run() {
                        setCarrier(PhoneUtils.INSTANCE.getOperator(AppContext.get()));
                    }
                });
                // Callers must accept "" on early calls. A later call sees the value once the
                // posted setCarrier has run.
                return "";
            }
        }
        return carrier;
    }

    public static void setCarrier(String carrier) {
        Constant.Param.carrier = TextUtils.isEmpty(carrier) ? "" : carrier;
        if (!TextUtils.isEmpty(Constant.Param.carrier)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(CARRIER, Constant.Param.carrier);
            edit.commit();
        }
    }

    public static String getW() {
        String screenWidth = Constant.Param.w;
        if (TextUtils.isEmpty(screenWidth)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The default is the screen width concatenated into a string. For example, an int 1080
            // gives "1080". It is computed on each fallback call.
            screenWidth = sp.getString(W, "" + PhoneUtils.INSTANCE.getScreenWidth(AppContext.get()));
        }
        return screenWidth;
    }

    public static void setW(String screenWidth) {
        // Non-empty widths are stored as given. No numeric check is made on the string.
        Constant.Param.w = TextUtils.isEmpty(screenWidth) ? "" : screenWidth;
        if (!TextUtils.isEmpty(Constant.Param.w)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(W, Constant.Param.w);
            edit.commit();
        }
    }

    public static String getH() {
        String screenHeight = Constant.Param.h;
        if (TextUtils.isEmpty(screenHeight)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // Same fallback as getW, using the screen height instead.
            screenHeight = sp.getString(H, "" + PhoneUtils.INSTANCE.getScreenHeight(AppContext.get()));
        }
        return screenHeight;
    }

    public static void setH(String screenHeight) {
        // An empty argument clears memory only, and getH then returns the last stored or the
        // computed height.
        Constant.Param.h = TextUtils.isEmpty(screenHeight) ? "" : screenHeight;
        if (!TextUtils.isEmpty(Constant.Param.h)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(H, Constant.Param.h);
            edit.commit();
        }
    }

    public static String getDevice() {
        String device = Constant.Param.device;
        if (TextUtils.isEmpty(device)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The device ID is fetched before the stored entry is read, and a stored value takes
            // priority.
            String deviceId = PhoneUtils.INSTANCE.getDeviceId(AppContext.get());
            device = sp.getString(DEVICE, deviceId);
        }
        return device;
    }

    public static void setDevice(String device) {
        // Only non-empty device ids reach storage.
        Constant.Param.device = TextUtils.isEmpty(device) ? "" : device;
        if (!TextUtils.isEmpty(Constant.Param.device)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(DEVICE, Constant.Param.device);
            edit.commit();
        }
    }

    public static String getImei() {
        String imei = Constant.Param.imei;
        // Follows the same deferred pattern as getCarrier: "" now, and a posted setImei call fills
        // memory and storage when it yields a non-empty value.
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            imei = sp.getString(IMEI, "");
            if (TextUtils.isEmpty(imei)) {
                // The lookup runs in a posted Runnable rather than inside this getter, so the
                // getter returns without waiting for it.
                MainLooper.Companion.get().post(new Runnable() {
                    @Override
                    public void run() {
                        setImei(PhoneUtils.INSTANCE.getImei(AppContext.get()));
                    }
                });
                // An empty return here only means "not yet known". A repeated call can post
                // another lookup.
                return "";
            }
        }
        return imei;
    }

    public static void setImei(String imei) {
        // Null and empty arguments clear memory and leave storage alone.
        Constant.Param.imei = TextUtils.isEmpty(imei) ? "" : imei;
        if (!TextUtils.isEmpty(Constant.Param.imei)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(IMEI, Constant.Param.imei);
            edit.commit();
        }
    }

    public static String getSsid() {
        String ssid = Constant.Param.ssid;
        if (TextUtils.isEmpty(ssid)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The fallback comes straight from PhoneUtils.getBSSID and keeps its original form.
            // Only values passed through setSsid have colons removed.
            ssid = PhoneUtils.INSTANCE.getBSSID(AppContext.get());
            ssid = sp.getString(SSID, ssid);
        }
        return ssid;
    }

    public static void setSsid(String ssid) {
        Constant.Param.ssid = TextUtils.isEmpty(ssid) ? "" : ssid;
        if (!TextUtils.isEmpty(Constant.Param.ssid)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            // Colons are stripped after the emptiness check. For example, "aa:bb:cc:dd:ee:ff"
            // becomes "aabbccddeeff", while ":::" passes the check and is stored and cached as "".
            Constant.Param.ssid = Constant.Param.ssid.replace(":", "");
            edit.putString(SSID, Constant.Param.ssid);
            edit.commit();
        }
    }

    public static String getImsi() {
        String imsi = Constant.Param.imsi;
        // Uses the same deferred lookup as getImei: "" is returned until the posted setImsi call
        // stores a non-empty value.
        if (TextUtils.isEmpty(imsi)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            imsi = sp.getString(IMSI, "");
            if (TextUtils.isEmpty(imsi)) {
                MainLooper.Companion.get().post(new Runnable() {
                    @Override
                    public void run() {
                        setImsi(PhoneUtils.INSTANCE.getIMSI(AppContext.get()));
                    }
                });
                return "";
            }
        }
        return imsi;
    }

    public static void setImsi(String imsi) {
        // Only a non-empty IMSI is written to storage. An empty value resets memory alone.
        Constant.Param.imsi = TextUtils.isEmpty(imsi) ? "" : imsi;
        if (!TextUtils.isEmpty(Constant.Param.imsi)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(IMSI, Constant.Param.imsi);
            edit.commit();
        }
    }

    public static String getMac() {
        String mac = Constant.Param.mac;
        // Returns "" whenever neither memory nor storage holds a value. The value only appears
        // after setMac stores a non-empty string.
        if (TextUtils.isEmpty(mac)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            mac = sp.getString(MAC, "");
            if (TextUtils.isEmpty(mac)) {
                MainLooper.Companion.get().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                return "";
            }
        }
        return mac;
    }

    public static void setMac(String mac) {
        // Null or empty input clears the memory copy but keeps the stored MAC.
        Constant.Param.mac = TextUtils.isEmpty(mac) ? "" : mac;
        if (!TextUtils.isEmpty(Constant.Param.mac)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(MAC, Constant.Param.mac);
            edit.commit();
        }
    }

    /**
     * Unlike the other device values, the IP has no in-memory copy and no computed fallback. It is
     * read from storage every time.
     */
    public static String getIp() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString(IP, "");
    }

    public static void setIp(String ip) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stored as given. Null removes the key, and getIp then returns "".
        edit.putString(IP, ip);
        edit.commit();
    }

    public static String getUA() {
        String ua = Constant.Param.ua;
        if (TextUtils.isEmpty(ua)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // System.getProperty returns null when http.agent is unset, so with nothing stored
            // this getter can return null rather than "".
            ua = System.getProperty("http.agent");
            ua = sp.getString(UA, ua);
        }
        return ua;
    }

    public static void setUA(String ua) {
        // An empty argument clears memory. The stored value is kept and read back on the next
        // getUA call.
        Constant.Param.ua = TextUtils.isEmpty(ua) ? "" : ua;
        if (!TextUtils.isEmpty(Constant.Param.ua)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(UA, Constant.Param.ua);
            edit.commit();
        }
    }

    public static String getVC() {
        String vc = Constant.Param.vc;
        if (TextUtils.isEmpty(vc)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The version code is concatenated into a string. For example, int 42 becomes "42".
            vc = sp.getString(VC, "" + PhoneUtils.INSTANCE.getAppVersionCode(AppContext.get()));
        }
        return vc;
    }

    public static void setVC(String vc) {
        // Only non-empty codes are persisted. The string is not checked to be numeric.
        Constant.Param.vc = TextUtils.isEmpty(vc) ? "" : vc;
        if (!TextUtils.isEmpty(Constant.Param.vc)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(VC, Constant.Param.vc);
            edit.commit();
        }
    }

    public static String getVN() {
        String vn = Constant.Param.vn;
        if (TextUtils.isEmpty(vn)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The version name is computed first and then overridden by any stored value.
            vn = PhoneUtils.INSTANCE.getAppVersionName(AppContext.get());
            vn = sp.getString(VN, vn);
        }
        return vn;
    }

    public static void setVN(String vn) {
        // An empty argument clears only the in-memory name.
        Constant.Param.vn = TextUtils.isEmpty(vn) ? "" : vn;
        if (!TextUtils.isEmpty(Constant.Param.vn)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(VN, Constant.Param.vn);
            edit.commit();
        }
    }

    public static String getSource() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Lazily seeds the source: when nothing is stored it asks Utils.getChannel and persists a
        // non-empty answer, so later calls skip that lookup. An empty answer is not stored, so the
        // lookup repeats on the next call.
        String sourceChannel = sp.getString(SOURCE, "");
        if (TextUtils.isEmpty(sourceChannel)) {
            sourceChannel = Utils.getChannel(AppContext.get());
            if (!TextUtils.isEmpty(sourceChannel)) {
                SettingPreference.setSource(sourceChannel);
            }
        }
        return sourceChannel;
    }

    public static void setSource(String source) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stores the value verbatim. Null removes the key, which makes the next getSource repeat
        // the Utils.getChannel lookup.
        edit.putString(SOURCE, source);
        edit.commit();
    }

    public static String getSVN() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Plain stored string, with no in-memory copy and "" when unset.
        return sp.getString(SVN, "");
    }

    public static void setSVN(String svn) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(SVN, svn);
        edit.commit();
    }

    public static String getNTT() {
        String ntt = Constant.Param.ntt;
        if (TextUtils.isEmpty(ntt)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The fallback calls toString() on the network type from PhoneUtils on every call
            // while memory is empty.
            ntt = sp.getString(NTT, PhoneUtils.INSTANCE.getNetworkType(AppContext.get()).toString());
        }
        return ntt;
    }

    public static void setNTT(String ntt) {
        // Persists only non-empty values, like most of the device parameter setters.
        Constant.Param.ntt = TextUtils.isEmpty(ntt) ? "" : ntt;
        if (!TextUtils.isEmpty(Constant.Param.ntt)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            edit.putString(NTT, Constant.Param.ntt);
            edit.commit();
        }
    }

    // 流量相关
    public static String getFlowTag() {
        String flowTag = Constant.Param.flowTag;
        if (TextUtils.isEmpty(flowTag)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The fallback default is "", with no device lookup.
            flowTag = sp.getString(FLOW_TAG, "");
        }
        return flowTag;
    }

    public static void setFlowTag(String flowTag) {
        // Unlike most setters here, this one writes even an empty value, so an empty argument
        // clears both memory and storage.
        Constant.Param.flowTag = TextUtils.isEmpty(flowTag) ? "" : flowTag;
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(FLOW_TAG, Constant.Param.flowTag);
        edit.commit();
    }

    public static String getUid() {
        String uid = Constant.Param.uid;
        // Returns the memory copy if set, otherwise the stored uid or "". The stored value is not
        // cached back.
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            uid = sp.getString(USER_ID, "");
        }
        return uid;
    }

    public static void setUid(String uid) {
        // Always persists, including "". saveUserInfo(null) relies on this to clear the stored uid
        // on logout.
        Constant.Param.uid = TextUtils.isEmpty(uid) ? "" : uid;
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(USER_ID, Constant.Param.uid);
        edit.commit();
    }

    public static String getAccount() {
        String account = Constant.Param.account;
        // Checks memory first and then storage, the same as getUid, and returns "" when neither
        // has a value.
        if (TextUtils.isEmpty(account)) {
            SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            account = sp.getString(USER_ACCOUNT, "");
        }
        return account;

    }

    public static void setAccount(String account) {
        // Always persists, so an empty argument really clears the stored account.
        Constant.Param.account = TextUtils.isEmpty(account) ? "" : account;
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(USER_ACCOUNT, Constant.Param.account);
        edit.commit();
    }

    /*****************************************************************
     * Start shop信息
     ********************************************************************/

    /**
     * 获取oaid
     */
    public static String getOaid() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Plain stored value, "" until setOaid is called. No device lookup is made here.
        return sp.getString(OAID, "");
    }

    /**
     * 设置oaid
     *
     * @param oaid
     */
    public static void setOaid(String oaid) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stored as given. Null removes the key.
        edit.putString(OAID, oaid);
        edit.commit();
    }


    /**
     * 获取UUID
     *
     * @return
     */
    public static String getUUid() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // A random UUID is created on every call but only used when no id is stored. Writing it
        // back right away makes the first generated id permanent, and every later call returns it.
        String uuid = sp.getString("UUID", UUID.randomUUID().toString());
        // This writes back even when the id came from storage, so each call costs one synchronous
        // commit.
        setUUid(uuid);
        return uuid;
    }

    /**
     * 设置UUID
     *
     * @param uuid
     */
    public static void setUUid(String uuid) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Replaces the id that getUUid will return from then on.
        edit.putString("UUID", uuid);
        edit.commit();
    }

    public static boolean getFirstApp() {

        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to true. It turns false only after setFirstApp, and nothing here sets it back
        // to true.
        return sp.getBoolean("first_app", true);
    }

    public static void setFirstApp() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // One-way switch. Calling it again has no further effect.
        edit.putBoolean("first_app", false);
        edit.commit();
    }

    public static boolean getFirstLoginApp() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // True until setFirstLoginApp records that the first login happened.
        return sp.getBoolean("first_login_app", true);
    }

    public static void setFirstLoginApp() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("first_login_app", false);
        edit.commit();
    }

    public static boolean getFirstOpenDiscountBox() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Boolean under "first_free_box_num". It is independent of the integer key used by
        // getFirstOpenDiscountBox2.
        return sp.getBoolean("first_free_box_num", true);
    }

    public static void setFirstOpenDiscountBox() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("first_free_box_num", false);
        edit.commit();
    }


    public static int getFirstOpenDiscountBox2() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Integer stored under its own key, defaulting to 0. Incrementing it is up to the caller,
        // by reading and then writing it back.
        return sp.getInt("first_free_box_num2", 0);
    }

    public static void setFirstOpenDiscountBox2(int num) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("first_free_box_num2", num);
        edit.commit();
    }


    public static Boolean getIsOpenLuckLottery() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Boxed Boolean that is never null. It starts true and is cleared by setIsOpenLuckLottery.
        return sp.getBoolean("luck_lottery_box_open", true);
    }

    public static void setIsOpenLuckLottery() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Only ever writes false, so the lottery flag cannot be turned back on through this class.
        edit.putBoolean("luck_lottery_box_open", false);
        edit.commit();
    }


    public static boolean getFirstShowShopTips() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // True until setFirstShowShopTips stores false.
        return sp.getBoolean("first_show_shop_tips", true);
    }

    public static void setFirstShowShopTips() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("first_show_shop_tips", false);
        edit.commit();
    }

    public static boolean getShowDialog() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // True by default. setShowDialog is the only writer and stores false.
        return sp.getBoolean("show_dialog", true);
    }

    public static void setShowDialog() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("show_dialog", false);
        edit.commit();
    }

    public static void setUserHeadImg(String userHeadImg) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The key is the literal "USER_HEAD_IMG". It must match getUserHeadImg exactly.
        edit.putString("USER_HEAD_IMG", userHeadImg);
        edit.commit();
    }

    public static String getUserHeadImg() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("USER_HEAD_IMG", "");
    }


    public static void setUserName(String userName) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Names are stored under "USER_HEAD_NAME", which getUserName reads back.
        edit.putString("USER_HEAD_NAME", userName);
        edit.commit();
    }

    public static String getUserName() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("USER_HEAD_NAME", "");
    }

    public static void setUserCoinNum(String coinNum) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The coin count is kept as a string. Any numeric parsing is up to the caller.
        edit.putString("USER_COIN_NUM", coinNum);
        edit.commit();
    }

    public static String getUserCoinNum() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("USER_COIN_NUM", "");
    }


    public static void setHomeBoxId(String boxId) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stores the box id verbatim. Null removes the key, and getHomeBoxId then returns "".
        edit.putString("HOME_BOX_ID", boxId);
        edit.commit();
    }

    public static String getHomeBoxId() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("HOME_BOX_ID", "");
    }


    public static void setHomeBoxPrice(String price) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The price is stored as a string, with no parsing or rounding here.
        edit.putString("HOME_BOX_PRICE", price);
        edit.commit();
    }

    public static String getHomeBoxPrice() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("HOME_BOX_PRICE", "");
    }

    public static void setHomeBoxFivePrice(String price) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Separate key from HOME_BOX_PRICE. Updating one price leaves the other unchanged.
        edit.putString("HOME_BOX_FIVE_PRICE", price);
        edit.commit();
    }

    public static String getHomeBoxFivePrice() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("HOME_BOX_FIVE_PRICE", "");
    }


    public static boolean getShowGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to true until setShowGuide records false.
        return sp.getBoolean("showguide", true);
    }

    public static void setShowGuide() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("showguide", false);
        edit.commit();
    }

    public static void setIsNewUser(boolean isNewUser) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Written by callers and read by isNewUser. It defaults to false when never set.
        edit.putBoolean(IS_NEW_USER, isNewUser);
        edit.commit();
    }

    public static boolean isNewUser() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_NEW_USER, false);
    }

    public static void setOutTradeNo(String out_trade_no) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Stores the trade number verbatim under "OUT_TRADENO".
        edit.putString("OUT_TRADENO", out_trade_no);
        edit.commit();
    }

    public static String getOutTradeNo() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("OUT_TRADENO", "");
    }

    public static String getRecoveType() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Returns "" until setRecoveType stores a value.
        return sp.getString("RECOVE_TYPE", "");
    }

    public static void setRecoveType(String recove_type) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("RECOVE_TYPE", recove_type);
        edit.commit();
    }


    public static String getShowEnterDialog() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // This and several getters below default to "0" rather than "", so callers see "0" before
        // anything has been written.
        return sp.getString("SHOW_ENTER_DIALOG", "0");
    }

    public static void setShowEnterDialog(String showEnterDialog) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SHOW_ENTER_DIALOG", showEnterDialog);
        edit.commit();
    }


    public static String getShowEndDialog() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to "0", as getShowEnterDialog does.
        return sp.getString("SHOW_END_DIALOG", "0");
    }

    public static void setShowEndDialog(String showEndDialog) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SHOW_END_DIALOG", showEndDialog);
        edit.commit();
    }

    public static String getBuyMode() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Reads the key that setShowBuyMode writes, even though the method names differ.
        return sp.getString("BUY_MODE", "0");
    }

    public static void setShowBuyMode(String buyMode) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("BUY_MODE", buyMode);
        edit.commit();
    }

    public static String getGoodPrice() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Uses the same "GOODS_PRICE" key as setGoodsPrice, and defaults to "0".
        return sp.getString("GOODS_PRICE", "0");
    }

    public static void setGoodsPrice(String price) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("GOODS_PRICE", price);
        edit.commit();
    }

    public static int getPayTipsShowNum() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Counter stored as int, starting at 0. Callers read it, change it and write it back
        // through setPayTipsShowNum.
        return sp.getInt("PAY_TIPS_DIALOG", 0);
    }

    public static void setPayTipsShowNum(int showNum) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("PAY_TIPS_DIALOG", showNum);
        edit.commit();
    }


    public static String getShowUseDiscount() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to "0" when setShowUseDiscount has never run.
        return sp.getString("SHOW_USE_DISCOUNT_DIALOG", "0");
    }

    public static void setShowUseDiscount(String show) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SHOW_USE_DISCOUNT_DIALOG", show);
        edit.commit();
    }

    public static String getifShowCoups() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Reads "SHOW_COUPS_DIALOG", the key that setShowCoups writes, with "0" by default.
        return sp.getString("SHOW_COUPS_DIALOG", "0");
    }

    public static void setShowCoups(String show) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("SHOW_COUPS_DIALOG", show);
        edit.commit();
    }

    public static String getAdSwitch() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Stored as a string flag under "AD_SWITCH", defaulting to "0".
        return sp.getString("AD_SWITCH", "0");
    }

    public static void setAdSwitch(String show) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("AD_SWITCH", show);
        edit.commit();
    }


    public static String ifWechatLogin() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to "0". setWechatLogin stores the caller's string unchanged.
        return sp.getString("WECHAT_LOGIN", "0");
    }

    public static void setWechatLogin(String show) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("WECHAT_LOGIN", show);
        edit.commit();
    }

    public static String openNotification() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The key literal "OPNE_NOTICITION" is shared with setOpenNotification. Both must keep the
        // same spelling or stored values are lost.
        return sp.getString("OPNE_NOTICITION", "0");
    }

    public static void setOpenNotification(String show) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("OPNE_NOTICITION", show);
        edit.commit();
    }


    public static void saveAppPkgs(String pkgs) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("APPS_PACKAGES", pkgs);
        edit.commit();
    }

    public static String getAppPkgs() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String pkgs = sp.getString("APPS_PACKAGES", "");
        // An empty entry is returned as null, so callers get null both when nothing was saved and
        // when "" was saved.
        return TextUtils.isEmpty(pkgs) ? null : pkgs;
    }

    public static void saveCountryList(String countryList) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // The key literal "COUNTYT_LIST" must stay identical to the one read in getCountryList.
        edit.putString("COUNTYT_LIST", countryList);
        edit.commit();
    }


    public static String getCountryList() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String countryList = sp.getString("COUNTYT_LIST", "");
        // Returns null rather than "" when no list is stored.
        return TextUtils.isEmpty(countryList) ? null : countryList;
    }

    public static void saveProtocolList(String protocol) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("PROTOCOL_LIST", protocol);
        edit.commit();
    }

    public static String getProtocolList() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String protocolList = sp.getString("PROTOCOL_LIST", "");
        // Empty or missing protocol data is returned as null.
        return TextUtils.isEmpty(protocolList) ? null : protocolList;
    }

    public static String getInstallReferrer() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to "0" when no referrer has been stored.
        return sp.getString("INSTALLREFERRER", "0");
    }

    public static void setInstallReferrer(String referrer) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("INSTALLREFERRER", referrer);
        edit.commit();
    }

    public static String getAdclickTime() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // The click time is stored as a string, and "0" is returned until one is saved.
        return sp.getString("CLICK_AD_TIME", "0");
    }

    public static void setAdClickTime(String adClickTime) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("CLICK_AD_TIME", adClickTime);
        edit.commit();
    }

    public static int getAdClickCount() {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Counter defaulting to 0. setAdClickCount overwrites it with whatever count the caller
        // computes.
        return sp.getInt("CLICK_AD_COUNT", 0);
    }

    public static void setAdClickCount(int count) {
        SharedPreferences sp = AppContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("CLICK_AD_COUNT", count);
        edit.commit();
    }


}
