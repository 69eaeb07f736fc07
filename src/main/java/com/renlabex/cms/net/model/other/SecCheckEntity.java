/*
 * Serializable holder of check strings. Both key fields start as empty strings rather than null.
 */
package com.renlabex.cms.net.model.other;

import java.io.Serializable;

/**
 * 反作弊
 */

public class SecCheckEntity implements Serializable {
    public String de;
    public String md5;

    /**
     * SDK-ID加密信息
     */
    public String jrttSdkKeySp = "";

    /**
     * SDK-ID加密信息
     */
    public String jrttSdkKeyZx = "";
}
