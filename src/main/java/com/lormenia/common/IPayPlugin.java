/*
 * Defines the contract every pay plugin meets: lifecycle forwarding, settings queries, analytics
 * channel IDs and the pay request itself. PayManager holds one implementation and delegates to it,
 * and pay results come back through the nested IPayListener.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IPayPlugin {
    /**
     * Operator values are distinct bits (1, 2, 4), so they combine with OR; OPERATOR_ALL is 7.
     */
    public static final int OPERATOR_CHINAMOBILE = 1 << 0;
    public static final int OPERATOR_CHINAUNICOM = 1 << 1;
    public static final int OPERATOR_TELECOM = 1 << 2;
    public static final int OPERATOR_ALL = OPERATOR_CHINAMOBILE | OPERATOR_CHINAUNICOM | OPERATOR_TELECOM;

    public int getActivePluginID();

    public String getPayChannelID();

    public int getPayMode();

    public int getPluginID();

    public boolean getSettingMoreGames();

    public boolean getSettingSDKExit();

    public boolean getSettingShowConfirm();

    public boolean getSoundSetting();

    /**
     * Returns a mask built from the OPERATOR_ bits above.
     */
    public int getSupportedOperators();

    public String getUMengChannelID();

    public String getUMengChannelIDCompoundPrefix();

    public String getUMengMainChannelID();

    public void onActivityCreate(Activity activity);

    public void onActivityDestroy();

    public void onActivityNewIntent(Intent intent);

    public void onActivityPause();

    public void onActivityRestart();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onActivityResume();

    public void onActivityStart();

    public void onActivityStop();

    public void onApplicationCreate(Application app);

    public boolean onApplicationExit();

    public void onGamePause();

    /**
     * Has no return value, so the outcome reaches the caller only through listener.
     */
    public void pay(
            String payID,
            String payName,
            String payPrice,
            String extra,
            final IPayListener listener);

    public boolean setActivePlugin(int pluginID);

    public boolean setPayMode(int nPayMode);

    public void setUMengChannelID(String channelID);

    public void showMoreGames();

    public void checkMissOrder();

    public static interface IPayListener {

        /**
         * Receives the outcome of one pay call as a success flag plus an integer code.
         */
        public abstract void onResult(boolean payResult, int resultCode);
    }
}
