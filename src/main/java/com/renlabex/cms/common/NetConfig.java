/*
 * Builds server addresses from one base string, read once from the vpn.base_url system property or
 * else taken from the default. Each H5 constant is fixed when its class initializes, so setting
 * the property later has no effect. A base without a trailing slash would glue the page path onto
 * the last segment.
 */
package com.renlabex.cms.common;

/**
 * 网络配置
 */
public class NetConfig {

    // 服务端地址, 可用系统属性 vpn.base_url 替换; 必须以 / 结尾
    public static final String BASE_URL = System.getProperty("vpn.base_url", "http://backend-host.example:18765/");

    public enum Environment {
        RELEASE, TEST, DEV
    }

    // 默认环境
    public static Environment sEnvironment = Environment.RELEASE;

    /**
     * H5 页面
     */
    public static class H5 {
        public static final String WEB_URL_SUBSCRIPTION_INFO = BASE_URL + "h5/subscription.html";
        public static final String WEB_URL_TERMS_CONDITIONS = BASE_URL + "h5/terms.html";
        public static final String WEB_URL_PRIVACY_POLICY = BASE_URL + "h5/privacy.html";
    }
}
