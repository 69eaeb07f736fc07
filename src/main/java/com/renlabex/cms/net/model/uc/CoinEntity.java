/*
 * Account balance model: coin and cash totals, today's coins, red-packet progress and totals, plus
 * type codes 200, 201 and 211 for reward sources.
 */
package com.renlabex.cms.net.model.uc;

public class CoinEntity {

    /**
     * These three type codes are not read by any field of this class; they are shared values for
     * callers.
     */
    public static final int NEWS_DETAIL_TYPE = 200;
    public static final int EXTERNAL_SDK_AD_TYPE = 201;
    public static final int VIDEO_DETAIL_TYPE = 211;

    public String id;
    public int coins;
    public String token;
    public String invite_code;
    /**
     * Cash and redPacket are float, while redPacketNum is a String, so the two red-packet values
     * need different handling.
     */
    public float cash;
    public int availableCoins;
    public int todayCoins;
    //红包进度
    public int progress;
    /**
     * 是否显示金币（0-不显示，1-显示）
     */
    public int showCoinSwitch;
    /**
     * 红包总额
     */
    public float redPacket;
    /**
     * 累计获得红包
     */
    public String redPacketNum;
}
