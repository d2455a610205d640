/*
 * Unity-side SupportInterface that relays events to named Unity scene objects through
 * UnitySendMessage; login, logout, exit and USB callbacks do nothing.
 */
package com.lormenia.support.unity;

import com.lormenia.common.PayManager;
import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

public class PayListener4Unity3D implements SupportInterface {
	private static final String TAG = "PayListener4Unity3D";

	public PayListener4Unity3D() {
		
	}

	@Override
	public void onApplicaitonExitConfirm(boolean isExit) {
		
	}

	@Override
	public void onExchangeCode(String code) {
		// The exchange code is passed unchanged, with no local check, to the onExchangeCode method
		// of the object named "ViewPrimary(Clone)".
		UnityPlayer.UnitySendMessage("ViewPrimary(Clone)", "onExchangeCode", code);
	}

	@Override
	public void onLogin(boolean isLoginSuccess, int stateCode) {
		
	}

	@Override
	public void onLogout() {
		
	}

	@Override
	public void onResult(boolean payResult, int resultCode) {
		LogUtils.d(TAG, "onResult = " + payResult + ", " + resultCode);
		// Any running pay-type listener is stopped with the outcome before Unity is told. The
		// message is the word success or failed, a '#', then the code; for example, failure with
		// code 3 sends "failed#3" to ObjPay.onPayResult.
		if (PayManager.isPayTypeListening()) {
			PayManager.stopPayTypeListener(payResult);
		}
		if (payResult) {
			UnityPlayer.UnitySendMessage("ObjPay", "onPayResult", "success" + "#" + resultCode);
		} else {
			UnityPlayer.UnitySendMessage("ObjPay", "onPayResult", "failed" + "#" + resultCode);
		}
	}

	@Override
	public void onUsbDeviceConnected(String arg0) {

	}
}
