/*
 * Gives pay plugins default behaviour for most of IPayPlugin, leaving the plugin ID, pay channel,
 * channel prefixes, supported operators and pay itself to subclasses. Lifecycle hooks keep the
 * Activity or Application passed in, log, or do nothing, and the settings queries answer false.
 * The analytics channel ID is built lazily from the subclass prefix and pay channel, then cached
 * until setUMengChannelID replaces it.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.utils.LogUtils;

public abstract class AbstractPayPlugin
        implements IPayPlugin {

    private static final String TAG = "AbstractPayPlugin";
    protected Activity mActivity;
    protected Application mApp;
    protected IPayListener payListener;
    protected int payMode;
    protected String payChannelID;
    protected String umengChannelID;

    /**
     * Starting from null makes the first getUMengChannelID call build the ID.
     */
    public AbstractPayPlugin() {
        umengChannelID = null;
    }

    public void checkMissOrder() {

    }

    public int getActivePluginID() {
        return getPluginID();
    }

    public int getPayMode() {
        return payMode;
    }

    public boolean getSettingMoreGames() {
        return false;
    }

    public boolean getSettingSDKExit() {
        // Follows getSettingMoreGames, so a subclass that overrides only that method changes both
        // answers.
        return getSettingMoreGames();
    }

    public boolean getSettingShowConfirm() {
        return false;
    }

    public boolean getSoundSetting() {
        return false;
    }

    public String getUMengChannelID() {
        if (umengChannelID == null) {

            // For example, prefix "ab" and pay channel "123" give "ab123"; the result is kept, so
            // later calls skip getPayChannelID.
            umengChannelID = getUMengChannelPrefix() + getPayChannelID();
            LogUtils.d(TAG, "channel id:" + umengChannelID);
        }
        return umengChannelID;
    }

    protected abstract String getUMengChannelPrefix();

    public String getUMengMainChannelID() {
        return getUMengChannelID();
    }

    public void onActivityCreate(Activity activity) {
        mActivity = activity;
    }

    public void onActivityDestroy() {

    }

    public void onActivityNewIntent(Intent intent) {
        LogUtils.d(TAG, "onActivityNewIntent");
    }

    public void onActivityPause() {
        LogUtils.d(TAG, "onActivityPause");
    }

    public void onActivityRestart() {
        LogUtils.d(TAG, "onActivityRestart");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onActivityResume() {
        LogUtils.d(TAG, "onActivityResume");
    }

    public void onActivityStart() {
        LogUtils.d(TAG, "onActivityStart");
    }

    public void onActivityStop() {
        LogUtils.d(TAG, "onActivityStop");
    }

    public void onApplicationCreate(Application app) {
        mApp = app;
    }

    public boolean onApplicationExit() {
        return false;
    }

    public void onGamePause() {

    }

    public boolean setActivePlugin(int pluginID) {

        return false;
    }

    /**
     * Stores any value without checking and always reports success.
     */
    public boolean setPayMode(int nPayMode) {
        payMode = nPayMode;
        return true;
    }

    /**
     * A non-null value wins over the built ID; passing null makes the next getUMengChannelID
     * rebuild it.
     */
    public void setUMengChannelID(String channelID) {
        LogUtils.d(TAG, "FORCE CHANNEL ID:" + channelID);
        umengChannelID = channelID;
    }

    public void showMoreGames() {
        LogUtils.d(TAG, "showMoreGames");
    }
}
