/*
 * Supplies a transformer for compose(). Subscription and disposal run on the io scheduler, and
 * results arrive on the Android main thread. The type is fixed to Response<T>, so Response2
 * streams cannot use it.
 */
package com.renlabex.cms.net;

import com.renlabex.cms.ad.upload.model.Response;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: 请求在 io 线程, 结果回到主线程
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<Response<T>, Response<T>> observableIO2Main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
