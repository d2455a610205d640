/*
 * Wraps the UMeng analytics game agent behind static methods so callers need not hold a Context or
 * the app key. init must run first, because it stores the context and key that the online-config,
 * resume and event calls pass on; before it, those fields are null. The level, purchase and item
 * methods forward their arguments unchanged.
 */
package com.om.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMeng {
    private static final String TAG = "UMENG";

    private static Context sContext;
    private static String sAppKey = null;

    /**
     * Meta-data key that PayManager.init reads to get the key passed to init.
     */
    public final static String UMENG_APPKEY = "UMENG_APPKEY";

    public static void init(Context context, String appKey) {

        sContext = context;
        sAppKey = appKey;
        UMGameAgent.init(context);
    }

    public static void onActivityResume(Context context, String channelID) {

        UMGameAgent.onResume(context, sAppKey, channelID);
    }

    public static void onActivityPause(Context context) {

        UMGameAgent.onPause(context);
    }

    public static String getConfigParams(String key) {
        return UMGameAgent.getConfigParams(sContext, key);
    }

    public static void updateOnlineConfig(String channelID) {
        // Logs at error level on every call, including the app key; PayManager triggers this on
        // each activity create, pause and resume.
        Log.e(TAG, "updateOnlineConfig: " + sAppKey + ", channelid:" + channelID);
        UMGameAgent.updateOnlineConfig(sContext, sAppKey, channelID);
    }

    public static void onEvent(String eventID, String value) {
        MobclickAgent.onEvent(sContext, eventID, value);
    }

    public static void flush() {
    }

    public static void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * Two overloads: one takes currency and virtual coins, and the other adds an item, a count and
     * a unit price.
     */
    public static void pay(double rmbCount, double virtualCoin, int paySource) {
        UMGameAgent.pay(rmbCount, virtualCoin, paySource);
    }

    public static void pay(double rmbCount, String item, int count, double price, int paySource) {
        UMGameAgent.pay(rmbCount, item, count, price, paySource);
    }

    public static void buy(String itemName, int amount, double priceEvery) {
        UMGameAgent.buy(itemName, amount, priceEvery);
    }

    public static void use(String item, int amount, double priceEvery) {
        UMGameAgent.use(item, amount, priceEvery);
    }
}
