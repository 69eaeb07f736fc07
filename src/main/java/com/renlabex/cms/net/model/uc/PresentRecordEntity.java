/*
 * Withdrawal record holding its date, amount, remark and status code.
 */
package com.renlabex.cms.net.model.uc;

public class PresentRecordEntity {

    public String date;
    public float cash;
    public String remark;
    public int status;

    /**
     * Status values 1 to 4 map to these constants; any other value has no named meaning here.
     */
    public static final int CHECK = 1;
    public static final int SUCCESS = 2;
    public static final int REJECT = 3;
    public static final int FAIL = 4;
}
