/*
 * Declares in one interface how each screen is reached through a tvpn: URI with named arguments.
 * Every method carries a RounterUri string, every argument carries a RounterParam key, and each
 * method returns a nullable Intent, so a caller must check for null before launching anything. The
 * interface holds no state and needs no call order: its annotations are the whole contract. Some
 * URIs are shared: login and payvip each appear on two methods, and web appears both with only a
 * title and url and with a longer set of ad arguments.
 */
package com.renlabex.cms.router

import android.content.Intent

/**
 * Each value's key is its RounterParam string, not the Kotlin parameter name, and the keys are
 * kept as written, for example protrocolName, imgurl and deep_url_re, so anything that reads these
 * values has to use the same spelling. Most arguments are strings, but in the longer web method
 * delay, sid and incentive_level are Int. Overloads on one URI differ only in their arguments:
 * getIntentActivityPayVip() and getIntentActivityPayVip(id) both name payvip, and only the second
 * adds an id key.
 */
interface RounterApi {
    @RounterUri("tvpn://adshare")
    fun getIntentActivityAdShare(@RounterParam("data")data: String): Intent?


    @RounterUri("tvpn://web")
    fun getIntentActivityWeb(
            @RounterParam("title") title: String,
            @RounterParam("url") url: String): Intent?


    @RounterUri("tvpn://about_vpn")
    fun getIntentActivityAboutVpn(): Intent?

    @RounterUri("tvpn://restore_purchase")
    fun getIntentActivityRestorePurchase(): Intent?

    @RounterUri("tvpn://help")
    fun getIntentActivityHelp(): Intent?

    @RounterUri("tvpn://main")
    fun getIntentActivityMain(): Intent?


    @RounterUri("tvpn://login")
    fun getIntentActivityLogin(): Intent?

    @RounterUri("tvpn://login")
    fun getIntentLogin(): Intent?

    @RounterUri("tvpn://local_login")
    fun getIntentActivityLocalLogin(): Intent?


    @RounterUri("tvpn://message")
    fun getIntentActivityMessage(): Intent?


    @RounterUri("tvpn://withdraw")
    fun getIntentActivityWithdraw(): Intent?


    @RounterUri("tvpn://payvip")
    fun getIntentActivityPayVip(): Intent?


    @RounterUri("tvpn://payvip")
    fun getIntentActivityPayVip(@RounterParam("id") id: String): Intent?



    @RounterUri("tvpn://guest")
    fun getIntentActivityGuest(): Intent?


    @RounterUri("tvpn://sign")
    fun getIntentActivitySign(): Intent?

    @RounterUri("tvpn://click_ad")
    fun getIntentActivityTaskNav(@RounterParam("type")type:String): Intent?


    @RounterUri("tvpn://openvpn")
    fun getIntentActivityOpenVpn(): Intent?

    @RounterUri("tvpn://cannot_connect")
    fun getIntentActivityCannotConnect(): Intent?

    @RounterUri("tvpn://invite_code")
    fun getIntentActivityInviteCode(): Intent?

    @RounterUri("tvpn://ad_vpn")
    fun getIntentActivityAd(): Intent?


    @RounterUri("tvpn://web")
    fun getIntentActivityAdWeb(
            @RounterParam("title") title: String,
            @RounterParam("url") url: String,
            @RounterParam("delay") delay: Int,
            @RounterParam("sid") sid: Int,
            @RounterParam("deep_url_re") deep_url_re: String,
            @RounterParam("incentive_level") incentive_level: Int,
            @RounterParam("alert") alert: String,
            @RounterParam("slot_id") slot_id: String,
            @RounterParam("timeTrigger") timeTrigger: String
    ): Intent?

    @RounterUri("tvpn://read_and_timer")
    fun getIntentActivityRead(@RounterParam("type") type: String): Intent?


    @RounterUri("tvpn://udesk")
    fun getIntentActivityUdesk(
            @RounterParam("title") title: String,
            @RounterParam("url") url: String
    ): Intent?

    @RounterUri("tvpn://change_location")
    fun getIntentActivityChangeLocation(
            @RounterParam("protrocolName") protrocolName: String,
            @RounterParam("id") id: String
    ): Intent?

    @RounterUri("tvpn://new_user_withdraw")
    fun getIntentActivityNewUserWithdraw(): Intent?

    @RounterUri("tvpn://setting")
    fun getIntentActivitySetting(): Intent?



    @RounterUri("tvpn://wallpaper")
    fun getIntentActivityWallPaper():Intent?


    @RounterUri("tvpn://home_vpn")
    fun getIntentActivityHomeVpn():Intent?


    @RounterUri("tvpn://bigwall")
    fun getIntentActivityBigWall(@RounterParam("tag")tag:String): Intent?

    @RounterUri("tvpn://bigimgae_detail")
    fun getIntentActivityImageDetail(@RounterParam("imgurl")imgurl:String,
                                     @RounterParam("imgId")imgId:String
                                     ):Intent?


    @RounterUri("tvpn://splash")
    fun getIntentActivitySplash():Intent?

    @RounterUri("tvpn://news_detail")
    fun getIntentActivityNewsDatail( @RounterParam("title")title:String,
                                  @RounterParam("url")url:String,
                                  @RounterParam("shareUrl")shareUrl:String,
                                  @RounterParam("images")images:String,
                                  @RounterParam("tabid")tabid:String):Intent?


    @RounterUri("tvpn://video_detail")
    fun getIntentActivityVideoDatail( @RounterParam("videoId")videoId:String,
                                     @RounterParam("url")url:String,
                                     @RounterParam("isV2")isV2:String,
                                     @RounterParam("image")image:String,
                                     @RounterParam("from")from:String):Intent?



    @RounterUri("tvpn://feed")
    fun getIntentActivityFeed():Intent?

    @RounterUri("tvpn://h5")
    fun getIntentActivityH5(
        @RounterParam("url") url: String
    ): Intent?

    @RounterUri("tvpn://fail_connection")
    fun getIntentActivityFailConnection(
        @RounterParam("protrocolName") protrocolName: String,
        @RounterParam("countryId") countryId: String
    ): Intent?

    @RounterUri("tvpn://select_protocol")
    fun getIntentActivitySelectProtocol(
        @RounterParam("countryId") countryId: String,
        @RounterParam("protrocolId") protrocolId: String
    ): Intent?

    @RounterUri("tvpn://choice_city")
    fun getIntentActivityChoiceCity(): Intent?


    @RounterUri("tvpn://wechat_share")
    fun getIntentActivityAdShareList(): Intent?


    @RounterUri("tvpn://collect")
    fun getIntentActivityCollect(): Intent?


    @RounterUri("tvpn://get_apps")
    fun getIntentActivityGetApps(): Intent?
}
