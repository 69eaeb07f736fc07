/*
 * Wraps android.util.Log so each call logs only when the flag for its level is true. The flags are
 * public statics shared by every caller, and isShowLog sets them all at once, with
 * Config.setLogSwitch forwarding to it. Calls with an explicit tag prepend tagPrefix, while
 * message-only calls use the fixed tag from generateTag.
 */
package com.renlabex.cms.utils;

import android.util.Log;

/**
 * 日志处理
 */
public final class LogUtils {
	
    /**
     * Each flag gates one level, and all start true, so everything logs until switched off.
     */
    public static boolean showV = true;
    public static boolean showD = true;
    public static boolean showI = true;
    public static boolean showW = true;
    public static boolean showE = true;
    public static boolean showWTF = true;
    
    /**
     * Prepended only to tags passed to the two-argument d and e; it is empty by default, so the
     * caller's tag is used unchanged.
     */
    public static String tagPrefix = "";

    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    /**
     * getConfig returns this shared instance, and setLogSwitch returns this so calls can be
     * chained.
     */
    public static final class Config {
        public Config setLogSwitch(boolean logSwitch) {
            isShowLog(logSwitch);
            return this;
        }
    }

    public static void d(String tag, String message) {
        if (showD) {
            Log.d(tagPrefix + tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (showE) {
            Log.e(tagPrefix + tag, message);
        }
    }

    /**
     * Sets all six level flags to one value, so false silences every overload, including wtf.
     */
    public static void isShowLog(boolean isShow){
		showV = isShow;
		showD = isShow;
		showI = isShow;
		showW = isShow;
		showE = isShow;
		showWTF = isShow;
	}
    
    public static void v(String message) {
        if (showV) {
            Log.v(generateTag(), message);
        }
    }

    public static void v(String message, Throwable exception) {
        if (showV) {
            Log.v(generateTag(), message, exception);
        }
    }

    public static void d(String message) {
        if (showD) {
            Log.d(generateTag(), message);
        }
    }

    public static void d(String message, Throwable exception) {
        if (showD) {
            Log.d(generateTag(), message, exception);
        }
    }
    
    public static void i(String message) {
        if (showI) {
            Log.i(generateTag(), message);
        }
    }

    public static void i(String message, Throwable exception) {
        if (showI) {
            Log.i(generateTag(), message, exception);
        }
    }
    
    public static void w(String message) {
        if (showW) {
            Log.w(generateTag(), message);
        }
    }

    public static void w(String message, Throwable exception) {
        if (showW) {
        	Log.w(generateTag(), message, exception);
        }
    }
    
    public static void e(String message) {
        if (showE) {
        	Log.e(generateTag(), message);
        }
    }

    public static void e(String message, Throwable exception) {
        if (showE) {
        	Log.e(generateTag(), message, exception);
        }
        
    }
    
    public static void wtf(String message) {
        if (showWTF) {
        	Log.wtf(generateTag(), message);
        }
    }

    public static void wtf(String message, Throwable exception) {
        if (showWTF) {
        	Log.wtf(generateTag(), message, exception);
        }
    }

    /**
     * Every message-only overload logs under this constant tag, which ignores both tagPrefix and
     * the calling class.
     */
    private static String generateTag() {
    	return "AdManager";
    }
}
