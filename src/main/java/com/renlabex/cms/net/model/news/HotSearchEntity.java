/*
 * Serializable search-result model: a top-level description, an optional ad entry and a list of
 * Data rows, each describing one clickable result with its link, images, ad settings and timing
 * fields.
 */
package com.renlabex.cms.net.model.news;

import com.renlabex.cms.ad.upload.model.NewsEntity;

import java.io.Serializable;
import java.util.List;

public class HotSearchEntity implements Serializable {

    //搜索结果提示：标题
    public int showDesc;
    public String desc;
    public NewsEntity adInfo;
    /**
     * Null until filled in; callers iterating it must handle the unset case.
     */
    public List<Data> detail;
    public String search_url;

    /**
     * Declared as a non-static inner class, so every Data keeps a hidden reference to its
     * enclosing HotSearchEntity and can only be created through an outer instance; serializing a
     * Data also serializes that outer object.
     */
    public class Data implements Serializable {
        public String title;
        public String position;
        public int opentype;
        public String adurl;
        public String description;
        public int incentive_level;
        public int type;
        public int stype;
        public int sid;
        public int isFocus;
        public String image_url;
        public String icon_url;
        public String image_render_type;
        public String isFeed;
        public String adtype;
        public String feed_ad_num;
        public String explorerType; //内置浏览器类型 默认 0外层浏览器；1 内置浏览器
        public String slot_id;
        public String slot_ad_type; // 优选资源位 广告类型
        /**
         * Plain int with default 0 when not supplied, unlike the String fields around it, which
         * default to null.
         */
        public int delay;
        public String timeTrigger;
        public String alert; // 跳转提醒 & 桥提示标题
        public String deep_url_re; //数据上报url
    }
}
