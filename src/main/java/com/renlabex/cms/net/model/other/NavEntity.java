/*
 * Serializable navigation entry with an id, title, icon, target url and a show flag, plus section
 * constants.
 */
package com.renlabex.cms.net.model.other;

import java.io.Serializable;

public class NavEntity implements Serializable {

    public int id;
    public String title;
    public String icon_url;
    public String url;
    public int isShow;

    /**
     * Static and mutable, so it is one process-wide value shared by every instance; it starts
     * true.
     */
    public static boolean isTaskCenter = true;

    /**
     * Constants 1 to 4 naming sections; no field in this class is tied to them here.
     */
    public static final int NEWS = 1;
    public static final int TASK = 2;
    public static final int VIDEO = 3;
    public static final int USER = 4;
}
