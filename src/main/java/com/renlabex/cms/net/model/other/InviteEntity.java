/*
 * Serializable bundle of share and invite content: icons, titles, per-channel description texts,
 * SMS texts and the two share links.
 */
package com.renlabex.cms.net.model.other;

import java.io.Serializable;

public class InviteEntity implements Serializable {

    public String icon_url;
    public String image_url;
    public String share_title;
    public String info_share_dlg_title;
    public String info_share_desc;
    /**
     * The awake_* and invite_* texts come in four parallel variants each; by the field comments
     * below, awake goes with landing-page sharing and invite with download-and-install sharing.
     */
    public String awake_share_wx_user_desc;
    public String awake_share_wx_group_desc;
    public String awake_share_qq_user_desc;
    public String awake_share_qq_group_desc;
    public String invite_share_wx_user_desc;
    public String invite_share_wx_group_desc;
    public String invite_share_qq_user_desc;
    public String invite_share_qq_group_desc;
    /**
     * 落地页分享短信内容
     */
    public String awake_sms_text;
    /**
     * 下载安装分享短信内容
     */
    public String invite_sms_text;
    /**
     * 落地页分享链接
     */
    public String landing_url;
    /**
     * 下载安装分享链接
     */
    public String market_url;
    /**
     * 邀请界面图片
     */
    public String invite_image_url;
}
