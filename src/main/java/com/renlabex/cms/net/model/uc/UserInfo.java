/*
 * Serializable user profile and account state: identity and contact fields, coin and cash
 * balances, binding and subscription flags, and new-user markers. Flags use a mix of int codes,
 * primitive booleans and Boolean wrappers, which differ in default value and null handling.
 */
package com.renlabex.cms.net.model.uc;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String uid;
    public String token;
    public String nickname;
    public String sex;
    public String birthday;
    public String headImage;
    //1.已经设置默认头像 0.没有设置默认头像
    public String ava;
    //是否订阅微信公众号(0-未订阅；1-订阅)
    public int isSubscribe;
    public int availableCoins;
    public String memberType;
    public String flowTag;
    public String levelName;
    public int todayCoins;
    public String alipay_name;
    public String alipay_account;
    //是否绑定(0-未绑定1-已绑定)
    public int isRegistered;
    public String account;//用户的钱包账户
    public String invite_code;
    public int coins;
    /**
     * Held as float, while availableCoins, todayCoins and coins are int.
     */
    public float cash;
    /**
     * Boolean wrappers start null; using one directly in a condition unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean isNewUser;
    //注册金币2.0 1:老用户，0：新用户
    public Boolean isNewUserV2;
    /**
     * 注册金币3.0 1.3（含）-1.33.0（不含）登录用户 true可拉起任务列表 false不能拉起任务列表（需要复用）
     */
    public Boolean isNewUserV3;
    public String discount;
    /**
     * 讯飞语音试用的时间
     */
    public String discount2;
    /**
     * Int flags like this default to 0 when the source omits them.
     */
    public int force_bind;
    /**
     * 是否关闭消息推送按钮
     */
    public int noticeStatus;
    public int status;
    /**
     * 接入微信的微信头像
     */
    public String headimgurl;
    /**
     * Another nullable Boolean; compare with Boolean.TRUE.equals(member) to treat null as false.
     */
    public Boolean member;
    public String memberEndTime;
    /**
     * 手机号
     */
    public String phoneNo;
    /**
     * 真实姓名
     */
    public String real_name;
    /**
     * 是否绑定了微信
     */
    public boolean isBindWx;
    /**
     * 一级登录
     */
    public String phone;
    public String qq;

    public String avaMagic;
    /**
     * 用户身份证号
     */
    public String orderNumber;

    /**
     * 新手引导金币单独成立一个模块(0-不显示；1-显示)
     */
    public int newAwardFlag;
    /**
     * 去浏览领金币进度
     */
    public int codeAwardStatus;
    /**
     * 充值中心的充值手机号
     */
    public String rechargePhoneNo;
}
