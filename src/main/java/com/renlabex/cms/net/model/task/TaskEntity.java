/*
 * Serializable task model whose entries can nest: a task may hold child tasks in list, which makes
 * the type recursive. Together with parentId and isChild, this lets one flat response be shown as
 * parent rows with expandable children.
 */
package com.renlabex.cms.net.model.task;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {

    public int id;
    public int status;
    public int appmodel_id;
    public int type;
    /**
     * Starts as an empty string, so code reading it does not need a null check unless something
     * sets it to null.
     */
    public String typeStr = "";
    public int sid;
    public String title;
    public String desc;
    public String adurl;
    public String icon_url;
    public int opentype;
    public String coins;
    public int delay;
    public String btn_text;
    public String award_limit;
    public int incentive_level;
    /**
     * Also starts empty, unlike deep_url_re and the other String fields, which start null.
     */
    public String slot_id = "";
    public String deep_url_re;
    //当type=15123以及taskLevel=1时 趣游专用
    public String explorerType;
    public String timeTrigger;
    //关联任务，通过parent_id关联子或父任务(默认0)
    public int parentId;
    //是否是子任务
    public boolean isChild;
    //是否展开
    public boolean isExpand;
    /**
     * Holds child TaskEntity objects; null unless set, and each child may carry its own list in
     * turn.
     */
    public List<TaskEntity> list;
    // 0.未完成； 1.已完成
    public int task_level;
    // 任务类型
    public int task_type = 2;
    public String alert;
    /**
     * 已完成ing和总任务数
     */
    public String current_nums;
    // 趣游签到赚金币金币乘数
    public String otherCoins;

    /**
     * 平台id
     */
    public String miniProgramId;
    /**
     * 小程序原始id
     */
    public String miniProgramAppId;
    /**
     * 拉起小程序的path字段
     */
    public String miniProgramPath;
    //录屏广告任务背景
    public String videoAdBody;
    /**
     * 去下载 等
     */
    public String url;
    //需要允许浏览器启动获取网络weburl参数，然后http get网络文件，然后放入内置浏览器渲染页面
    public String contentType;
}
