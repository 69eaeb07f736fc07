/*
 * Does the same Observer-to-callback work as BaseObserver but for Response2, whose error field
 * takes the place of the status code and whose data is read directly. It has no logout, ban or
 * broadcast handling.
 */
package com.renlabex.cms.net.callback;

import android.text.TextUtils;

import com.renlabex.cms.ad.upload.model.Response2;
import com.renlabex.cms.net.RxExceptionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver2<T> implements Observer<Response2<T>> {

    private Disposable disposable;

    @Override
    public void onNext(Response2<T> response) {

        // Error "0" means success. Any other value, including null, goes to onFailure with that
        // value as the status.
        if (TextUtils.equals(response.getError(), "0")) {
            if (response.getData() != null) {
                onSuccess(response.getData());
            } else {
                onSuccess(null);
            }
        } else {
            onFailure(new Exception(response.getMsg()), response.getError(), response.getMsg());
        }

    }

    @Override
    public void onError(Throwable e) {
        // Transport errors get the same status 103 as in BaseObserver.
        onFailure(e, "103", RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {
        //如果没有取消订阅 则取消
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String status, String msg);
}
