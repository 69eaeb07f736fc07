/*
 * Starts app screens from anywhere, without needing an Activity. Each jump method asks RounterBus
 * for the RounterApi implementation, takes the Intent built by one of its getIntent methods, adds
 * FLAG_ACTIVITY_NEW_TASK and starts it through AppContext.get(). activityJump does the same for an
 * Intent the caller has already built. Every method wraps these steps in a try block, so any
 * Exception thrown while looking up the router, building the Intent or starting it (for example an
 * ActivityNotFoundException when nothing matches) is replaced by a toast asking the user to update
 * the app. The methods return nothing, and the class keeps no state, so callers cannot tell
 * whether a screen opened.
 */
package com.renlabex.cms.utils;

import android.content.Intent;

import com.renlabex.cms.AppContext;
import com.renlabex.cms.router.RounterApi;
import com.renlabex.cms.router.RounterBus;

public class JumpUtils {


    /**
     * 通用Activity下跳转方式
     */
    public static void activityJump(Intent intent){
        // The flag is added to the caller's own Intent object, so that Intent still carries
        // FLAG_ACTIVITY_NEW_TASK if the caller reuses it afterwards.
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context
            // that is not an Activity; without it, the call would throw whenever AppContext.get()
            // is not an Activity, and the user would only see the toast.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        }catch (Exception e){
            // Only Exception subclasses end up here, and an Error still propagates to the caller.
            // Every method shows this same text, so the toast does not tell the user which screen
            // failed to open.
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * 登录页
     */
    public static void loginJump(){
        // If the router lookup or getIntentLogin yields null, the following lines throw a
        // NullPointerException, which this catch turns into the same toast as a missing activity.
        try {
            Intent intentLogin = RounterBus.getRounter(RounterApi.class).getIntentLogin();
            intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentLogin);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * title and url reach the router in this order, unchecked; both are Strings, so a call that
     * swaps them still compiles but hands the target screen the wrong values.
     */
    public static void webJump(String title,String url){
        try {
            Intent intentActivityWeb =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityWeb(title, url);
            intentActivityWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityWeb);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * Unlike webJump, only url is handed to the router, with no title; url is not checked for null
     * or format here.
     */
    public static void h5Jump(String url){
        try {
            Intent intentActivityH5 =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityH5(url);
            intentActivityH5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityH5);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * This and the other parameterless jumps differ only in which RounterApi method builds the
     * Intent. A new screen needs a new router method plus a wrapper copied from this pattern,
     * keeping both the flag and the catch, or a start from a non-Activity context fails.
     */
    public static void openVpnJump(){
        try {
            Intent intentActivityOpenVpn =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityOpenVpn();
            intentActivityOpenVpn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityOpenVpn);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void homeVpnJump(){
        try {
            Intent intentActivityHomeVpn =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityHomeVpn();
            intentActivityHomeVpn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityHomeVpn);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void GuestJump(){
        try {
            Intent intentActivityGuest =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityGuest();
            intentActivityGuest.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityGuest);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * This overload carries no line id; the one below passes id to the router as given.
     */
    public static void PayVipJump(){
        // Java picks this overload only for a call with no arguments; PayVipJump(null) resolves to
        // the String overload, so a null id still goes through getIntentActivityPayVip(String).
        try {
            Intent intentActivityPayVip =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityPayVip();
            intentActivityPayVip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityPayVip);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * id is not checked here, so null or empty values reach the router as they are.
     */
    public static void PayVipJump(String id){
        try {
            Intent intentActivityPayVip =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityPayVip(id);
            intentActivityPayVip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityPayVip);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void SignJump(){
        try {
            Intent intentActivitySign =
                    RounterBus.getRounter(RounterApi.class).getIntentActivitySign();
            intentActivitySign.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivitySign);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * countryId and protocolId are passed through unchecked.
     */
    public static void SelectProtocolJump(String countryId,String protocolId){
        // countryId goes first and protocolId second, while FailConnectJump takes protocolName
        // before countryId, so the country value sits in a different argument position across
        // these jumps.
        try {
            Intent intentActivitySelectProtocol =
                    RounterBus.getRounter(RounterApi.class).getIntentActivitySelectProtocol(countryId,
                            protocolId);
            intentActivitySelectProtocol.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivitySelectProtocol);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * protocolName and id are passed through unchecked.
     */
    public static void ChangeLocationJump(String protocolName,String id){
        // Like SelectProtocolJump it takes two Strings, but here the first one is a protocol name
        // rather than a country id; both go to getIntentActivityChangeLocation in the order
        // received.
        try {
            Intent intentActivityChangeLocation =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityChangeLocation(protocolName,id);
            intentActivityChangeLocation.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityChangeLocation);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void AboutVpnJump(){
        try {
            Intent intentActivityAboutVpn =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityAboutVpn();
            intentActivityAboutVpn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityAboutVpn);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void HelpJump(){
        try {
            Intent intentActivityHelp =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityHelp();
            intentActivityHelp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityHelp);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void FeedJump(){
        try {
            Intent intentActivityFeed =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityFeed();
            intentActivityFeed.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityFeed);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void RestorePurchaseJump(){
        try {
            Intent intentActivityRestorePurchase =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityRestorePurchase();
            intentActivityRestorePurchase.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityRestorePurchase);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }


    /**
     * Unlike FailConnectJump, this takes no arguments, so the screen gets no protocol or country
     * from this call.
     */
    public static void CannotConnectJump(){
        try {
            Intent intentActivityCannotConnect =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityCannotConnect();
            intentActivityCannotConnect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityCannotConnect);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void AdJump(){
        try {
            Intent intentActivityAd =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityAd();
            intentActivityAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityAd);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    public static void GetAppsJump(){
        try {
            Intent intentActivityGetApps =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityGetApps();
            intentActivityGetApps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityGetApps);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * protocolName and countryId are passed through unchecked, in this order.
     */
    public static void FailConnectJump(String protocolName,String countryId){
        try {
            Intent intentActivityFailConnection =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityFailConnection(protocolName,countryId);
            intentActivityFailConnection.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityFailConnection);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * Unlike BigWallJump, no tag is handed to the router here.
     */
    public static void WallPaperJump(){
        try {
            Intent intentActivityWallPaper =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityWallPaper();
            intentActivityWallPaper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityWallPaper);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * tag is not validated; a bad value only matters once the target screen uses it.
     */
    public static void BigWallJump(String tag){
        try {
            Intent intentActivityBigWall =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityBigWall(tag);
            intentActivityBigWall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityBigWall);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }

    /**
     * imgUrl and imgId are passed through unchecked.
     */
    public static void BigImageDetailJump(String imgUrl,String imgId){
        try {
            Intent intentActivityImageDetail =
                    RounterBus.getRounter(RounterApi.class).getIntentActivityImageDetail(imgUrl,imgId);
            intentActivityImageDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intentActivityImageDetail);
        }catch (Exception e){
            Utils.showToast(AppContext.get(),"该版本暂不支持，请更新版本！");
        }
    }


}
