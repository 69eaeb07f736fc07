/*
 * Shows a web page in an in-app WebView, taking the page address and header title from the url and
 * title query parameters of the launching intent's data URI. init first configures the WebView's
 * settings and clients through initWebView, then sets the title and loads the address, so every
 * setting is in place before the first load. The back image finishes the activity.
 */
package com.renlabex.cms.common

import android.content.pm.ApplicationInfo
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.renlabex.cms.R
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.FileUtils

class WebActivity : BaseActivity() {

    override fun before() {
        super.before()
        setStatusBarBackground(resources.getColor(R.color.transparent))
    }

    override fun onClick(view: View) {
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_newweb_view
    }

    override fun init() {
        findViewById<ImageView>(R.id.id_img_web_back)?.setOnClickListener {
            finish()
        }
        // A missing intent, data URI or parameter gives an empty string, e.g. a URI carrying only
        // title=Help shows Help and loads an empty URL.
        val title = intent?.data?.getQueryParameter("title") ?: ""
        val urlStr = intent?.data?.getQueryParameter("url") ?: ""


        initWebView()

        findViewById<TextView>(R.id.id_activity_web_title)?.text = title
        findViewById<WebView>(R.id.id_activity_web_view)?.loadUrl(urlStr)
    }

    private fun initWebView() {
        val mWebView = findViewById<WebView>(R.id.id_activity_web_view)
        val mWebSettings = mWebView?.settings
        // This value is replaced further down, where the same flag is set to false, so in the end
        // media can play without a user gesture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mWebSettings != null) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(true)
        }
        mWebSettings?.javaScriptCanOpenWindowsAutomatically = true //让JavaScript自动打开窗口，默认false
        mWebSettings?.setSupportZoom(true) //设置可以支持缩放
        mWebSettings?.setNeedInitialFocus(false)
        mWebSettings?.allowFileAccess = false
        mWebSettings?.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH); //提高渲染级别
        mWebSettings?.builtInZoomControls = true //设置显示缩放按钮
        mWebSettings?.displayZoomControls = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings?.loadsImagesAutomatically = true //支持自动加载图片
        } else {
            mWebSettings?.loadsImagesAutomatically = false
        }
        mWebSettings?.useWideViewPort = true
        mWebSettings?.setLoadWithOverviewMode(true)
        mWebSettings?.allowFileAccess = false // 禁止访问文件
        mWebSettings?.saveFormData = true
        // Ignores the cache, so each load fetches the page from the network.
        mWebSettings?.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE //缓存模式
        mWebSettings?.setEnableSmoothTransition(true)
        mWebSettings?.setSupportMultipleWindows(false) //支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)，默认false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, an HTTPS page may not load any HTTP subresources.
            mWebSettings?.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mWebSettings != null) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is turned on only when the app is built debuggable; and
            // binds before !=, so the flag bit is masked first.
            WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        }
        // Any exception while enabling storage is caught and dropped, so the rest of the setup
        // still runs.
        try {
            mWebSettings?.setDomStorageEnabled(true)
            mWebSettings?.setDatabaseEnabled(true)
            mWebSettings?.setDatabasePath(FileUtils.getWebViewCacheDirectory())
        } catch (e: Exception) {

        }

        /** 设置地理位置  */
        try {
            mWebSettings?.setGeolocationEnabled(true)
            mWebSettings?.setGeolocationDatabasePath(FileUtils.getWebViewCacheDirectory())
        } catch (e: Exception) {

        }

        findViewById<WebView>(R.id.id_activity_web_view)?.isHorizontalScrollBarEnabled = false //水平不显示小方块
        findViewById<WebView>(R.id.id_activity_web_view)?.overScrollMode = View.OVER_SCROLL_NEVER
        findViewById<WebView>(R.id.id_activity_web_view)?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        mWebSettings?.javaScriptEnabled = true

        findViewById<WebView>(R.id.id_activity_web_view)?.webChromeClient = object : WebChromeClient() {
        }

        // Setting even an empty WebViewClient makes followed links load inside this WebView
        // instead of being handed to another app.
        findViewById<WebView>(R.id.id_activity_web_view)?.webViewClient = object : WebViewClient() {
        }
    }
}
