// Stand-in for UMeng's game analytics service, which is not here: each call logs what it was
// given, and there is no online parameter to give.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {

    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onResume(Context context, String appKey, String channelID) {
        Log.i(TAG, "onResume key=" + appKey + " channel=" + channelID);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    /**
     * Gives null for every key, even after updateOnlineConfig, whereas UMeng's service gives the
     * value fetched from its online configuration, so callers here must cope with null.
     */
    public static String getConfigParams(Context context, String key) {
        Log.i(TAG, "getConfigParams " + key);
        return null;
    }

    public static void updateOnlineConfig(Context context, String appKey, String channelID) {
        Log.i(TAG, "updateOnlineConfig key=" + appKey + " channel=" + channelID);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }

    public static void pay(double rmbCount, double virtualCoin, int source) {
        Log.i(TAG, "pay " + rmbCount + " for " + virtualCoin + " coins, source " + source);
    }

    public static void pay(double rmbCount, String item, int count, double price, int source) {
        Log.i(TAG, "pay " + rmbCount + " for " + count + " x " + item + " at " + price + ", source " + source);
    }

    public static void buy(String item, int count, double price) {
        Log.i(TAG, "buy " + count + " x " + item + " at " + price);
    }

    public static void use(String item, int count, double price) {
        Log.i(TAG, "use " + count + " x " + item + " at " + price);
    }
}
