/*
 * Maps a request failure to a user message by exception type, checked in order; anything unmatched
 * gets the unknown-error text. HTTP failures go through convertStatusCode, which buckets them by
 * status range.
 */
package com.renlabex.cms.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 请求异常转为提示文字
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        String errorMsg = "未知错误";
        if (e instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (e instanceof ConnectException) {
            errorMsg = "连接服务器失败";
        } else if (e instanceof HttpException) {
            errorMsg = convertStatusCode((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof ParseException || e instanceof JSONException) {
            errorMsg = "数据解析错误";
        }
        return errorMsg;
    }

    private static String convertStatusCode(HttpException httpException) {
        int code = httpException.code();
        // Ranges are checked from 5xx downward. A code outside 300–599, such as 200 or 600, falls
        // through to the exception's own message.
        if (code >= 500 && code < 600) {
            return "服务器处理请求出错";
        } else if (code >= 400 && code < 500) {
            return "服务器无法处理请求";
        } else if (code >= 300 && code < 400) {
            return "请求被重定向到其他页面";
        }
        // Retrofit's HttpException message is the HTTP reason phrase, which can be empty.
        return httpException.message();
    }
}
