/*
 * Revenue summary model: totals and time range as strings, plus a list of detail rows.
 */
package com.renlabex.cms.net.model.uc;

import java.util.List;

public class RevenueEntity {

    public String sum_cash;

    public String sum_coins;

    /**
     * Timestamps are strings, so any range math needs parsing first.
     */
    public String first_timestamp;

    public String last_timestamp;

    public String sum_ad_cash;

    public List<Bean> detail;

    /**
     * Non-static inner class, so each Bean keeps a reference to its enclosing RevenueEntity and
     * needs an outer instance to be created.
     */
    public class Bean {
        /**
         * 1.阅读收益、2.邀请收益、3.直接提现、4.签到收益、5.观看视频收益
         */
        public String type;
        public String time;
        public String cash;
        public String type_name;
        public String coins;

        public String id;
        /**
         * 0.coins、1.cash
         */
        public int data_type;
    }
}
