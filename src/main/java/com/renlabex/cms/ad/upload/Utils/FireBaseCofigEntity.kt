/*
 * Holds the ad click limit that FireBaseManner reads from Firebase with Gson; it stays 0 if the
 * field is missing.
 */
package com.renlabex.cms.ad.upload.Utils

class FireBaseCofigEntity {

    var ad_click_limit = 0



}
