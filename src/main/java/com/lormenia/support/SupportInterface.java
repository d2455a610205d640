/*
 * One listener object gets both pay results and engine events; SupportManager.getListener returns
 * it, a PayListener4Unity3D or PayListener4Cocos2D in the tests.
 */
package com.lormenia.support;

import com.lormenia.common.IPayPlugin;

/**
 * What the game engine hears from the pay layer: pay results and the other events.
 */
public interface SupportInterface extends IPayPlugin.IPayListener {

	public void onApplicaitonExitConfirm(boolean isExit);

	public void onExchangeCode(String code);

	public void onLogin(boolean isLoginSuccess, int stateCode);

	public void onLogout();

	public void onUsbDeviceConnected(String arg0);
}
