/*
 * Withdrawal setup model: titles, payout account, a channel id, per-channel amount lists and a
 * list of type codes.
 */
package com.renlabex.cms.net.model.uc;

import java.util.List;

public class WithdrawEntity {
    public String title;
    public String desc;
    public String alipay_name;
    public String alipay_account;
    //alipay 000 weChat 111 qq 222 phone 333
    public int id;
    public String subDesc;
    /**
     * Each channel has its own Float list; entries are boxed and may be null, and each list is
     * null until set.
     */
    public List<Float> wechatCfg;
    public List<Float> qqCfg;
    public List<Float> phoneCfg;
    public List<Float> alipayCfg;

    /**
     * Boxed Integer elements, so an element may be null and must be checked before unboxing.
     */
    public Integer[] typeList;
}
