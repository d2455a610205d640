/*
 * Base Activity for the Cocos2d build. It forwards lifecycle events to PayManager and UMeng, and
 * turns game-side billing, analytics and utility requests into PayManager, UMeng and PluginUtils
 * calls. The static sContext is set in onCreate and cleared in onDestroy, so getInstance returns
 * null before creation and after teardown. onResume, onDestroy and getMainChannelId all use
 * PayManager's current UMeng channel ID.
 */
package com.lormenia.support.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.om.umeng.UMeng;
import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;

public class OMMainActivityCocos extends Activity {
	private static Context sContext;

	public boolean exit() {
		return PayManager.onApplicationExit();
	}

	public static Object getInstance() {
		return sContext;
	}

	public String getMainChannelId() {
		return PayManager.getUMengChannelID();
	}

	public int getPayWay() {
		return PayManager.getActivePluginID();
	}

	public boolean needShowMoreGames() {
		return PayManager.getSettingMoreGames();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		PayManager.onActivityCreate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points at this instance, so a newer
		// activity created before this one is destroyed keeps its registration.
		if (sContext == this) {
			sContext = null;
		}
		UMeng.updateOnlineConfig(PayManager.getUMengChannelID());
		PayManager.onActivityDestroy();
		try {
			// Blocks the destroying thread for 450 ms after the PayManager teardown; an interrupt
			// ends the wait early and its stack trace is only printed.
			Thread.sleep(450);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		PayManager.onActivityPause();
		UMeng.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PayManager.onActivityResume();
		UMeng.onActivityResume(this, PayManager.getUMengChannelID());
	}

	public void showMoreGames() {
		PayManager.showMoreGames();
	}

	public void callBillingFREE() {
		// Each callBilling variant packs its arguments into PayManager.pay's four positional slots
		// in its own way; the free variant passes all nulls.
		PayManager.pay(null, null, null, null);
	}
	public void callBillingMM(String payCode) {
		PayManager.pay(payCode, null, null, null);
	}
	public void callBillingCM(boolean isEveryInitSMSCanPay, String payCode) {
		// The boolean travels as the string "true" or "false" in the second slot, the same slot
		// the BW and SKY variants use for their timeout.
		PayManager.pay(payCode, String.valueOf(isEveryInitSMSCanPay), null, null);
	}
	public void callBillingBW(String payCode, int timeOut) {
		PayManager.pay(payCode, String.valueOf(timeOut), null, null);
	}
	public void callBillingCU(String payCode) {
		PayManager.pay(payCode, null, null, null);
	}
	public void callBillingCT(String payCode) {
		PayManager.pay(payCode, null, null, null);
	}
	public void callBillingSKY(String payCode, int timeOut) {
		PayManager.pay(payCode, String.valueOf(timeOut), null, null);
	}
	public void callBillingDangle(String cdid, String payCode, int timeOut) {
		// Here the first slot carries cdid and the pay code moves to the second, so the timeout
		// lands in the third; for example ("c1", "p9", 30) becomes pay("c1", "p9", "30", null).
		PayManager.pay(cdid, payCode, String.valueOf(timeOut), null);
	}

	/**
	 * Records a UMeng payment with the two middle arguments fixed at 0 and 0.0.
	 */
	public static void UMengGamePay(double price, String payId, int paySource) {
		UMeng.pay(price, payId, 0, 0.0, paySource);
	}

	public static void UMengGameLevel(int event, String level) {
		// Maps event 1 to starting, 2 to failing and 3 to finishing a level; any other value
		// records nothing.
		if (event == 1) {
			UMeng.startLevel(level);
		} else if (event == 2) {
			UMeng.failLevel(level);
		} else if (event == 3) {
			UMeng.finishLevel(level);
		}
	}

	public void showToast(String content) {
		PluginUtils.showToast(content);
	}

	public void inputDialog(int event) {
		PluginUtils.inputDialog(event);
	}

	public boolean checkAppInstalled(String pkg) {
		return PluginUtils.isAppInstalled(pkg);
	}

	public static String getVersionName() {
		return PluginUtils.getVersionName();
	}

	public static String getAppName() {
		return PluginUtils.getAppName();
	}

	public static void onEvent(String event_id, String label) {
		UMeng.onEvent(event_id, label);
	}
}
