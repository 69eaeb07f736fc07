/*
 * Serializable type with no fields or methods, so an instance carries no data of its own.
 */
package com.renlabex.cms.net.model.news;

import java.io.Serializable;

public class TabListEntity implements Serializable {
}
