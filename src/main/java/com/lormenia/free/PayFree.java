/*
 * A payment plugin that charges nothing. It reports PayManager.PLUGINID_FREE, claims every
 * operator, and pay() reports success with code 0 at once. That result goes to the
 * SupportInterface that SupportManager.init installed, not to the listener argument, so init must
 * have run first or getListener() returns null.
 */
package com.lormenia.free;

import com.lormenia.common.AbstractPayPlugin;
import com.lormenia.common.IPayPlugin;
import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;

public class PayFree extends AbstractPayPlugin {

	@Override
	public int getPluginID() {
		return PayManager.PLUGINID_FREE;
	}

	@Override
	public int getSupportedOperators() {
		return OPERATOR_ALL;
	}

	@Override
	protected String getUMengChannelPrefix() {
		return "FR";
	}

	@Override
	public String getUMengChannelIDCompoundPrefix() {
		return "F";
	}

	@Override
	public void pay(String payID, String orderID, String amount, String extra, IPayPlugin.IPayListener listener) {
		SupportManager.getListener().onResult(true, 0);
	}

	@Override
	public String getPayChannelID() {
		return "000000";
	}
}
