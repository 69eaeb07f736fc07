/*
 * Declares Retrofit endpoints that return RxJava Observables of the shared Response wrapper, for
 * global config, invite data and user-event reports. The absolute URL on requestEvent overrides
 * the base URL.
 */
package com.renlabex.cms.net.api;

import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.cms.net.model.other.AppConfigEntity;
import com.renlabex.cms.net.model.other.InviteEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @describe 全局配置API
 *
 */

public interface ICfgInfoApi {

    /**
     * The mapMd5 argument is sent as the md5 query key and cv as cv. Retrofit leaves either one
     * off the URL when it is null.
     */
    @GET("api/v1/cfg/globalCfg")
    Observable<Response<AppConfigEntity>> getConfig(@Query("md5") String mapMd5, @Query("cv") String cv);

    /**
     * 上报用户行为日志数据
     */
    @POST("https://report.example/logCollection/log/v1/userLogCollection")
    Observable<Response<Object>> requestEvent(@Query("module") String module, @Body Object postBody);

    //获取邀请好友页面默认和奖励数据
    @GET("api/v1/share/getShareData")
    Observable<Response<InviteEntity>> getInviteAward();


}
