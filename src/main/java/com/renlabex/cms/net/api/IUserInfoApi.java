/*
 * Declares Retrofit endpoints for device login, user profile, payments, payment status checks and
 * a free-trial flow, each returning an RxJava Observable of the shared Response wrapper. Several
 * methods share the same pay path and differ only in their parameter sets and response type. The
 * declared type only decides how Retrofit parses the body, so a caller must choose the variant
 * that matches the payType and payMode it sends. Retrofit omits any @Query argument passed as
 * null, so optional fields such as voucherId or couponId may be null. Paths starting with a slash
 * resolve from the host root rather than from the base URL's path.
 */
package com.renlabex.cms.net.api;

import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.cms.net.model.uc.AliPayEntity;
import com.renlabex.cms.net.model.uc.PayMinEntity;
import com.renlabex.cms.net.model.uc.PayVerifyEntity;
import com.renlabex.cms.net.model.uc.UserInfo;
import com.renlabex.cms.net.model.uc.VideoProcessEntity;
import com.renlabex.cms.net.model.uc.VideoResultEntity;
import com.renlabex.cms.net.model.uc.WeChatPayEntity;
import com.renlabex.cms.net.model.vpn.GooglePayEntity;
import com.renlabex.cms.net.model.vpn.MemberEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @describe 用户信息 Api
 *
 */

public interface IUserInfoApi {

    /**
     * 设备登录
     */
    @POST("app/v1/auth/tourist-login")
    Observable<Response<UserInfo>> deviceLogin();


    /**
     * Takes no parameters, so this method adds no query string or body of its own. It is a GET on
     * its own path, yet it decodes into the same Response<UserInfo> type as the POST deviceLogin.
     */
    @GET("app/v1/game/xiaoxiang/user")
    Observable<Response<UserInfo>> getUserInfo();


    /**
     * 购买Vpn套餐,Google支付
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<GooglePayEntity>> googlePay(@Query("goodsId") String goodsId,
                                                    @Query("payType") String payType,
                                                    @Query("voucherId") String voucherId,
                                                    @Query("appId") String appId,
                                                    @Query("payMode") String payMode


    );


    /**
     * 小程序支付
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<PayMinEntity>> MinPay(@Query("goodsId") String goodsId,
                                              @Query("payType") String payType,
                                              @Query("voucherId") String voucherId,
                                              @Query("appId") String appId,
                                              @Query("payMode") String payMode
    );


    /**
     * 购买Vpn套餐，支付宝支付
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<AliPayEntity>> aliPay(@Query("goodsId") String goodsId,
                                              @Query("payType") String payType,
                                              @Query("payMode") String payMode,
                                              @Query("appId") String appId


    );


    /**
     * 升级权益卡
     *
     * @param returnUrl      支付成功跳转url address path type
     * @param goodsId        套餐id
     * @param payType        支付类型：0-微信支付；1-支付宝支付；2 钱包支付
     * @param phone          手机号
     * @param rechargeType   1抖音小时卡；2抖音周卡
     * @param skill
     * @param outTradeNo     商户订单号
     * @return Observable<Response<WeChatPayEntity>>
     */
    @POST("app/v1/location/equitCard/pay")
    Observable<Response<WeChatPayEntity>> wechatRights(@Query("returnUrl") String returnUrl,
                                                       @Query("goodsId") String goodsId,
                                                       @Query("payType") String payType,
                                                       @Query("phone") String phone,
                                                       @Query("rechargeType") String rechargeType,
                                                       @Query("skill") Boolean skill,
                                                       @Query("outTradeNo") String outTradeNo
    );

    /**
     * Sends the same seven query parameters to the same path as wechatRights; only the response is
     * parsed as AliPayEntity instead of WeChatPayEntity. The nine-parameter aliPayRights below
     * overloads it, and Java picks between them by argument count at compile time. A
     * seven-argument call lands here and sends no couponId or mobileOp. Passing null for skill
     * omits it, while Boolean.TRUE is sent as skill=true.
     */
    @POST("app/v1/location/equitCard/pay")
    Observable<Response<AliPayEntity>> aliPayRights(@Query("returnUrl") String returnUrl,
                                                    @Query("goodsId") String goodsId,
                                                    @Query("payType") String payType,
                                                    @Query("phone") String phone,
                                                    @Query("rechargeType") String rechargeType,
                                                    @Query("skill") Boolean skill,
                                                    @Query("outTradeNo") String outTradeNo
    );

    /**
     * Extends wechatRights with couponId and mobileOp on the same path. Retrofit skips null query
     * values, so calling this with both extras null produces the same request as wechatRights with
     * the same first seven arguments. For example, couponId=null and mobileOp="1" appends only
     * mobileOp=1. The result is parsed as WeChatPayEntity, while the nine-parameter aliPayRights
     * sends the same parameters and parses AliPayEntity.
     */
    @POST("app/v1/location/equitCard/pay")
    Observable<Response<WeChatPayEntity>> wechatPayRights(@Query("returnUrl") String returnUrl,
                                                          @Query("goodsId") String goodsId,
                                                          @Query("payType") String payType,
                                                          @Query("phone") String phone,
                                                          @Query("rechargeType") String rechargeType,
                                                          @Query("skill") Boolean skill,
                                                          @Query("outTradeNo") String outTradeNo,
                                                          @Query("couponId") String couponId,
                                                          @Query("mobileOp") String mobileOp

    );
    /**
     * 购买权益卡 支付宝H5支付
     *
     * @param outTradeNo  商户订单号
     * @param rechargeType      1抖音小时卡；2抖音周卡
     * @param skill           该字段不需要
     * @return Observable<Response<AliPayEntity>>
     */

    @POST("app/v1/location/equitCard/pay")
    Observable<Response<AliPayEntity>> aliPayRights(@Query("returnUrl") String returnUrl,
                                                    @Query("goodsId") String goodsId,
                                                    @Query("payType") String payType,
                                                    @Query("phone") String phone,
                                                    @Query("rechargeType") String rechargeType,
                                                    @Query("skill") Boolean skill,
                                                    @Query("outTradeNo") String outTradeNo,
                                                    @Query("couponId") String couponId,
                                                    @Query("mobileOp") String mobileOp
    );


    /**
     * 查询是否是会员，开启小程序支付功能开关
     *
     * @return Observable<Response < PayVerifyEntity>>
     */
    @GET("/app/v1/game/face/config")
    Observable<Response<PayVerifyEntity>> queryPaySwitch();

    /**
     * 查询用户支付配置
     *
     * @return Observable<Response < MemberEntity>>
     */
    @GET("/app/v2/location/user/pay-config")
    Observable<Response<MemberEntity>> userPayConfig(@Query("payMode") String payMode);


    /**
     * Vpn 支付宝支付码
     *
     * @param goodsId 套餐id
     * @param payType 支付类型：0-微信支付；1-支付宝支付；2 钱包支付
     * @param payMode payMode =1 H5支付;payMode = 2 APP支付
     * @return Observable<Response < AliPayEntity>>
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<AliPayEntity>> sdPay(@Query("returnUrl") String returnUrl,
                                             @Query("goodsId") String goodsId,
                                             @Query("payType") String payType,
                                             @Query("voucherId") String voucherId,
                                             @Query("appId") String appId,
                                             @Query("payMode") String payMode
    );

    /**
     * Vpn 微信支付码
     *
     * @param goodsId 套餐id
     * @param payType 支付类型：0-微信支付；1-支付宝支付；2 钱包支付
     * @return Observable<Response < WeChatPayEntity>>
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<WeChatPayEntity>> wechatPay(@Query("goodsId") String goodsId,
                                                    @Query("payType") String payType,
                                                    @Query("voucherId") String voucherId,
                                                    @Query("appId") String appId
    );

    /**
     * Vpn 微信支付码 (小程序支付)
     *
     * @param goodsId 套餐id
     * @param payType 支付类型：0-微信支付；1-支付宝支付；2 钱包支付
     * @return Observable<Response < WeChatPayEntity>>
     */
    @POST("app/v2/location/user/pay")
    Observable<Response<WeChatPayEntity>> miniProgromPay(@Query("goodsId") String goodsId,
                                                         @Query("payType") String payType,
                                                         @Query("voucherId") String voucherId,
                                                         @Query("appId") String appId
    );







    /**
     * 抖音商城支付
     */





    /**
     * 微信支付
     */
    @POST("app/v3/location/user/pay")
    Observable<Response<WeChatPayEntity>> shopwechatPay(@Query("goodsId") String goodsId,
                                                        @Query("payType") String payType,
                                                        @Query("payMode") String payMode,
                                                        @Query("addressId") String addressId,
                                                        @Query("discount") String discount,
                                                        @Query("goodIds") String goodIds,
                                                        @Query("orderNotes") String orderNotes
    );

    /**
     * 阿里支付
     */
    @POST("app/v3/location/user/pay")
    Observable<Response<AliPayEntity>> shopaliPay(@Query("returnUrl") String returnUrl,
                                                  @Query("goodsId") String goodsId,
                                                  @Query("payType") String payType,
                                                  @Query("payMode") String payMode,
                                                  @Query("addressId") String addressId,
                                                  @Query("discount") String discount,
                                                  @Query("goodIds") String goodIds,
                                                  @Query("orderNotes") String orderNotes
    );




    /**
     * 查询订单付款状态
     */
    @GET("app/v1/location/user/pay-order")
    Observable<Response<PayVerifyEntity>> verifyPay(@Query("outTradeNo") String outTradeNo,
                                                    @Query("tradeNo") String tradeNo,
                                                    @Query("payType") int payType);


    //检测免费领取抖音会员
    @POST("/app/v1/location/user/checkFreeTrialV3")
    Observable<Response<VideoProcessEntity>> checkFreeTrial();

    //获取免费领取抖音会员进度条
    @POST("/app/v1/location/user/userFreeTrialV3Progress")
    Observable<Response<VideoProcessEntity>> getuserProgress();

    //领取抖音会员时长
    @POST("/app/v1/location/user/freeTrialV3")
    Observable<Response<VideoProcessEntity>> freeReceive(@Query("type") int type);

    //提交领取领取报告
    @POST("/app/v1/location/user/freeReport")
    Observable<Response<VideoResultEntity>> freeReport();


}
