/*
 * Answers three feature switches from application meta-data, reading each one once and caching it
 * in a static Boolean. A switch is on when its key is present at all, whatever the value, so a key
 * set to "false" still turns it on.
 */
package com.lormenia.common;

import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;

public class PayConfiguration {
    public static final boolean ENABLE_NEWPAY_MODE = false;
    private static final String TAG = "PayConfiguration";
    private static final String KEY_SOUNDSETTING = "PAY_SOUNDSETTING";
    private static final String KEY_PAYEXIT = "PAY_CUSTOMEXIT";
    private static final String KEY_MOREGAMES = "PAY_MOREGAMES";
    /**
     * null means not read yet; after the first query these hold true or false for the rest of the
     * process.
     */
    private static Boolean enableSoundSetting = null;
    private static Boolean enableCustomExit = null;
    private static Boolean enableMoreGames = null;

    public static boolean enablePayCustomExit() {
        // A missing key is cached as false too, so getMetaData runs at most once per switch.
        if (enableCustomExit == null) {
            String mydata = PluginUtils.getMetaData(KEY_PAYEXIT);
            LogUtils.d(TAG, "enablePayCustomExit:" + mydata);
            if (mydata != null) {
                enableCustomExit = true;
            } else {
                enableCustomExit = false;
            }
        }
        return enableCustomExit;
    }

    public static boolean enablePayMoreGames() {
        if (enableMoreGames == null) {
            String mydata = PluginUtils.getMetaData(KEY_MOREGAMES);
            LogUtils.d(TAG, "enablePayMoreGames:" + mydata);
            if (mydata != null) {
                enableMoreGames = true;
            } else {
                enableMoreGames = false;
            }
        }
        return enableMoreGames;
    }

    public static boolean enablePaySoundSetting() {
        if (enableSoundSetting == null) {
            String mydata = PluginUtils.getMetaData(KEY_SOUNDSETTING);
            LogUtils.d(TAG, "enablePaySoundSetting:" + mydata);
            if (mydata != null) {
                enableSoundSetting = true;
            } else {
                enableSoundSetting = false;
            }
        }
        return enableSoundSetting;
    }
}
