/*
 * Turns RxJava Observer callbacks for Response-wrapped calls into two abstract hooks, onSuccess
 * and onFailure. Server status codes map to results or to side effects such as logging the user
 * out, and transport errors become failures with status 103.
 */
package com.renlabex.cms.net.callback;

import android.text.TextUtils;

import com.renlabex.cms.AppContext;
import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.cms.net.RxExceptionUtil;
import com.renlabex.cms.net.SettingPreference;
import com.renlabex.cms.utils.RxBus;
import com.renlabex.cms.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private Disposable disposable;

    @Override
    public void onNext(Response<T> response) {
        // Only status "200" reaches onSuccess, and a null result yields onSuccess(null), so
        // subclasses must accept null data.
        if (TextUtils.equals(response.getStatus(), "200")) {
            if (response.getResult() != null) {
                onSuccess(response.getResult().getData());
            } else {
                onSuccess(null);
            }
        } else if (TextUtils.equals(response.getStatus(), "101")) {// 用户未授权,退出登录
            // Status 101 clears the stored token and user, broadcasts a login refresh and shows a
            // toast, and calls neither onSuccess nor onFailure.
            SettingPreference.saveToken("");
            SettingPreference.saveUserInfo(null);
            RxBus.get().post("refresh_login_stats", 1);
            Utils.showToast(AppContext.get(),"登录失效,请重新登录");
        }else if (TextUtils.equals(response.getStatus(), "160")) {// 配置文件解密失败
            // Status 160 posts an RxBus event and then fails with a null Throwable, so onFailure
            // must tolerate e == null.
            RxBus.get().post("update_de_file", true);
            onFailure(null, "160", "请重试");
        } else if (TextUtils.equals(response.getStatus(), "105")) {
            onFailure(new Exception(response.getMsg()), response.getStatus(), response.getMsg());
            Utils.showToast(AppContext.get(),response.getMsg());
        }else if (TextUtils.equals(response.getStatus(), "106")) {//封禁用户，退出应用程序
            RxBus.get().post("close_app", true);
            onFailure(new Exception(response.getMsg()), response.getStatus(), response.getMsg());
        } else {
            onFailure(new Exception(response.getMsg()), response.getStatus(), response.getMsg());
        }

    }

    @Override
    public void onError(Throwable e) {
        // Network and parsing errors arrive here and are reported with status 103 and a message
        // from RxExceptionUtil.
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
