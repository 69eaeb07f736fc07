/*
 * Sets up the status bar of an Activity window. The transportStatus overloads lay the content
 * behind the bar and paint the bar white or a given color. setStatusBarIconAndTextBlack asks for
 * dark bar icons: through the standard light-status-bar flag on API 23+ devices that are not
 * Xiaomi or Redmi, and otherwise through a MIUI-specific path. Below API 21 the transportStatus
 * methods change nothing.
 */
package com.renlabex.cms.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renlabex.cms.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸状态栏处理
 * Transport status bar utils.
 */
public class StatusBarUtils {
    /**
     * 状态栏透明
     * Transport status.
     *
     * @param activity the activity
     */
    public static void transportStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            Window window = activity.getWindow();
            // 5.0 以上版本的全屏模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // Dark icons are used from API 23, so they stay visible on the white bar set
                // below. On API 21 and 22 the icons stay light.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 告知系统需要设置状态栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  // 取消半透明状态栏设置
            window.setStatusBarColor(Color.WHITE);//设置颜色为白色
        }
    }


    /**
     * 状态栏透明
     *
     * @param activity the activity
     * @param color    the color
     */
    public static void transportStatus(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // 5.0 以上版本的全屏模式
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                // Reached only above API 23 (strict greater-than), so on API 23 itself this
                // overload leaves the window's existing system UI flags untouched.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 告知系统需要设置状态栏背景
            // color is a packed ARGB int such as Color.WHITE, not a resource id; the bar shows it
            // because the flags above were set and translucency was cleared.
            window.setStatusBarColor(color);
        }
    }


    public static void setStatusBarIconAndTextBlack(Activity activity) {
        // Every device below API 23 also takes the MIUI path, not only Xiaomi ones; there, if the
        // reflection lookup throws, the exception is caught and the window is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isXiaoMiPhone()) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // The bar is painted with the R.color.white resource to contrast with the dark icons
            // requested on the previous line.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.white));
        } else {
            MIUISetStatusBarLightMode(activity.getWindow(), true);
        }
    }

    /**
     * 针对MIUI的状态栏黑色图标
     */
    private static void MIUISetStatusBarLightMode(Window window, boolean dark) {
        // MIUI 9 以版本名为判断，走系统的浅色状态栏方式
        if (TextUtils.equals(Utils.getSystemProperty("ro.miui.ui.version.name"), "V9")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all system UI flags with the light-status-bar flag alone, so a
            // LAYOUT_FULLSCREEN set elsewhere is cleared; the dark argument is not consulted in
            // this branch.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // 只适配 MIUI
            if (window != null) {
                // The MIUI-only LayoutParams class and the setExtraFlags method are found by
                // reflection; where either is missing, the lookup throws and the empty catch
                // leaves the window unchanged.
                Class clazz = window.getClass();
                int darkModeFlag = 0;
                try {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    darkModeFlag = field.getInt(layoutParams);
                    Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                    if (dark) {
                        setExtraFlags.invoke(window, darkModeFlag, darkModeFlag); // 状态栏透明且黑色字体
                    } else {
                        setExtraFlags.invoke(window, 0, darkModeFlag); // 清除黑色字体
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private static boolean isXiaoMiPhone() {
        // A manufacturer of Xiaomi in any letter case matches, but the Redmi model check is
        // case-sensitive, e.g. a MODEL of "redmi note" does not match.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || Build.MODEL.contains("Redmi");
    }
}
