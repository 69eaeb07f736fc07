/*
 * Groups process-wide values as static members of nested classes: signing salts, request
 * parameters, server-driven switches, event keys, ad slot ids and one click limit. Apart from the
 * two salts and the RESULT_* keys, every field is non-final, so any code can overwrite it at
 * runtime and all readers then see the new value. Nothing here synchronizes those writes. Static
 * values live only as long as the process, so a restarted process starts again from the defaults
 * written here.
 */
package com.renlabex.cms.common;

/**
 * 全局常量与开关
 */
public class Constant {

    // 签名盐: sign = md5(md5(values + SIGN_SALT_A) + SIGN_SALT_B)
    public static final String SIGN_SALT_A = "renlabex_sign_a";
    /**
     * Salt B is applied only to the outer hash, so swapping the two salts gives a different sign.
     */
    public static final String SIGN_SALT_B = "renlabex_sign_b";

    /**
     * 公共参数
     */
    public static class Param {
        /**
         * Every parameter starts as an empty string rather than null. Concatenating or sending one
         * before it is filled therefore yields an empty value, not the text "null".
         */
        public static String h = "";
        public static String w = "";
        public static String model = "";
        public static String vendor = "";
        public static String svn = "";
        public static String ntt = "";
        public static String vc = "";
        public static String vn = "";
        public static String androidId = "";
        public static String device = "";
        public static String carrier = "";
        public static String imei = "";
        public static String imsi = "";
        public static String mac = "";
        public static String ua = "";
        public static String userAgent = "";
        public static String ssid = "";
        public static String miToken = "";
        public static String gaid = "";
        public static String flowTag = "";
        public static String uid = "";
        public static String account = "";
        public static String token = "";
        public static String md5 = "";
        public static String source = "";
        public static String env = "";
        public static String cv = "";
        public static String lat = "";
        public static String lon = "";
        public static String locationType = "";
        public static String city = "";
        public static String APPLS = "";
    }

    /**
     * 服务端下发的开关
     */
    public static class Switch {
        /**
         * 10 * 1000 evaluates to 10000. The other int switches default to 0 until they are
         * overwritten.
         */
        public static int ad_interval_time = 10 * 1000;
        public static int resume_ad_show_switch = 0;
        public static int isAdOpen = 0;
        /**
         * This is the only boxed flag in the class. It can hold null, and unboxing a null into a
         * boolean throws, so assign only true or false.
         */
        public static Boolean isOpenVip = false;
        public static int wall_paper_switch = 0;
        public static int wallpaper_module_switch = 0;
        public static int connect_time = 0;
        public static int video_play_ad_interval = 0;
        public static int video_progress_ad_switch = 0;
        public static int jump_image_page_ad_switch = 0;
        public static int wallpaper_auto_trigger_count = 0;
        public static boolean isBindLogin = false;
    }

    /**
     * RxBus 事件key
     */
    public static class Key {
        public static final String RESULT_ACCOUNT = "result_account";
        public static final String RESULT_SWITHC_TAG = "result_switch_tag";
        public static final String RESULT_PROTOCOL = "result_protocol";
        public static final String RESULT_RECONNECT = "result_reconnect";
        public static final String RESULT_COUNTRY = "result_country";
        public static final String RESULT_NOTICE_DIALOG = "result_notice_dialog";
        /**
         * Unlike the final keys above, this is a mutable holder for a value, not a fixed event
         * key.
         */
        public static String WALL_PAPER_IMG_URL = "";
    }

    /**
     * 广告位id
     */
    public static class AdKey {
        /**
         * These fields have no initializer, so each slot id is null, not empty, until it is
         * assigned; readers must handle null.
         */
        public static String SPLASH_AD_INTER_ID;
        public static String HOME_BOTTOM_BANNER;
        public static String WALLPAPER_BOTTOM_BANNER;
        public static String CONNECT_FAIL_BIG_IMAGE;
    }

    public static class FireBaseKey {
        /**
         * Starts at 0 until it is overwritten.
         */
        public static int ad_click_limit = 0;
    }
}
