/*
 * Fixes the setup order for subclasses. before() runs after super.onCreate but before any layout
 * exists, so window changes such as status bar styling apply before content is set. The layout
 * from layoutID() is set next, and init() runs last, when views can be found.
 */
package com.renlabex.cms.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renlabex.cms.utils.StatusBarUtils;
import com.renlabex.cms.utils.Utils;

/**
 * 页面基类: onCreate 依次调用 before(), setContentView(layoutID()), init()
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before before() runs, so overrides of before() can already use mActivity.
        mActivity = this;
        before();
        setContentView(layoutID());
        init();
    }

    /**
     * 布局加载前调用, 默认白色状态栏黑色图标
     */
    public void before() {
        StatusBarUtils.setStatusBarIconAndTextBlack(this);
    }

    public abstract int layoutID();

    public abstract void init();

    /**
     * 设置状态栏颜色
     *
     * @param color 颜色值(非资源id)
     */
    public void setStatusBarBackground(int color) {
        StatusBarUtils.transportStatus(this, color);
    }

    public void showToast(String msg) {
        Utils.showToast(this, msg);
    }

    public Context getContext() {
        return this;
    }
}
