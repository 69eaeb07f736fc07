/*
 * Exposes the nested response envelope read-only. With no setters or constructor arguments, the
 * fields are filled only by reflection-based deserialization. Callers reach the payload through
 * getResult().getData(), so result must be checked for null first.
 */
package com.renlabex.cms.ad.upload.model;

/**
 * 接口返回: {"status":"200","msg":"…","result":{"data":T}}
 */
public class Response<T> {

    private String status;
    private String msg;
    private Result<T> result;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Result<T> getResult() {
        return result;
    }

    public static class Result<T> {
        private T data;

        public T getData() {
            return data;
        }
    }
}
