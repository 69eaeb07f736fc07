/*
 * Plain public-field holder for one news detail item: link, open mode, delay, reward switch, read
 * state and video slot.
 */
package com.renlabex.cms.net.model.news;

public class DetailEntity {
    public String adurl;
    public int opentype;
    public int sid;
    public String desc;
    public int delay;
    public int type;
    public int showAwardSwitch;
    public int read_second;
    //是否已读(0：未读，1：已读)
    public int isReaded;

    //激励视频SlotId
    public String slot_id;
}
