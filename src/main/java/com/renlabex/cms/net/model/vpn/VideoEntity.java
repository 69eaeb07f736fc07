/*
 * The id and URLs are public fields, while the like state is private and is read or changed only
 * through is_like() and set_like().
 */
package com.renlabex.cms.net.model.vpn;

/**
 * 视频, is_like 1 已点赞 0 未点赞
 */
public class VideoEntity {
    public String id;
    public String img_url;
    public String video_url;
    private int is_like;

    public int is_like() {
        return is_like;
    }

    public void set_like(int like) {
        this.is_like = like;
    }
}
