/*
 * Cocos2d-side SupportInterface. Payment results are logged, and failures are shown as a toast
 * with the result code. Exchange codes are checked locally; if one is valid and the stored
 * KEY_EXCHANGED flag is still false, the flag is saved and native code is signalled through
 * onExchanged. Login, logout, exit and USB callbacks do nothing.
 */
package com.lormenia.support.cocos;

import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;
import com.lormenia.utils.PreferenceUtil;

public class PayListener4Cocos2D implements SupportInterface {
	private static final String TAG = "PayListener4Cocos2D";

	public PayListener4Cocos2D() {

	}

	public static native void onExchanged();
	public static native void payResult(String jsonResult, int state, String desc);

	private static final String KEY_EXCHANGED = "KEY_EXCHANGED";

	/**
	 * Accepts a six-character code of two lowercase letters and four digits whose number num is 1
	 * to 3000. The first letter's index must equal (100 - num/100) % 26 and the second's (num %
	 * 100) % 26. For 1234 that is 88 % 26 = 10 and 34 % 26 = 8, so "ki1234" passes. A null code
	 * throws at length().
	 */
	private boolean isExchanged(String code) {
		boolean result = false;
		if (code.length() == 6 
				&& code.charAt(0) >= 'a' && code.charAt(0) <= 'z' 
				&& code.charAt(1) >= 'a' && code.charAt(1) <= 'z' 
				&& code.charAt(2) >= '0' && code.charAt(2) <= '9' 
				&& code.charAt(3) >= '0' && code.charAt(3) <= '9' 
				&& code.charAt(4) >= '0' && code.charAt(4) <= '9' 
				&& code.charAt(5) >= '0' && code.charAt(5) <= '9') {
			int num = (code.charAt(2) - '0') * 1000
					+ (code.charAt(3) - '0') * 100 
					+ (code.charAt(4) - '0') * 10 
					+ (code.charAt(5) - '0');
			if (num > 0 && num <= 3000) {
				if ((100 - (num / 100)) % 26 == (code.charAt(0) - 'a')
						&& ((num % 100) % 26) == (code.charAt(1) - 'a')) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	public void onApplicaitonExitConfirm(boolean isExit) {

	}

	@Override
	public void onExchangeCode(String code) {
		PreferenceUtil preference = PluginUtils.getPreference();
		// The stored flag is checked first, so once any code has been accepted, every later code,
		// valid or not, gets the invalid-code toast.
		if (preference.getBoolean(KEY_EXCHANGED, false) == false && isExchanged(code)) {
			preference.saveBoolean(KEY_EXCHANGED, true);
			onExchanged();
		} else {
			PluginUtils.showToast("无效兑换码！");
		}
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
		if (!payResult) {
			PluginUtils.showToast("付费失败, 错误码:" + resultCode);
		}
	}

	@Override
	public void onUsbDeviceConnected(String arg0) {

	}
}
