/*
 * Flat variant of the envelope: the payload sits directly in data, and the outcome code is the
 * string error rather than status.
 */
package com.renlabex.cms.ad.upload.model;

/**
 * 接口返回: {"error":"0","msg":"…","data":T}
 */
public class Response2<T> {

    private String error;
    private String msg;
    private T data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
