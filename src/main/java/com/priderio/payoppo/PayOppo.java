/*
 * Connects the payment plugin framework to the OPPO game center SDK. pay stores the listener and
 * runs doSdkPay, which builds a PayInfo and reports each SDK callback back through that listener.
 * onApplicationCreate must run before the activity hook, because the init runnable, posted three
 * seconds after onActivityCreate, passes the stored Application to GameCenterSDK.init. Exit goes
 * through the SDK's exit callback, and the host is told only when exitGame fires.
 */
package com.priderio.payoppo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.lormenia.common.AbstractPayPlugin;
import com.lormenia.common.IPayPlugin;
import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;

public class PayOppo  extends AbstractPayPlugin{
	
	private static final String TAG = "PayOppo";
	private Application application;
	/**
	 * Set by the init runnable so that later activity creations do not initialise the SDK again.
	 */
	private boolean isOppoInit = false;
	private Handler mHandler = new Handler();
	@Override
	public int getPluginID() {
		return PayManager.PLUGINID_OPPO;
	}

	@Override
	public String getPayChannelID() {
		return "oppo";
	}
	@Override
	public int getSupportedOperators() {
		return OPERATOR_ALL;
	}
	
	@Override
	public void pay(String payURL,String productCode, String productName,
			String priceCNYCents, IPayPlugin.IPayListener payListener) {
		// Kept in the inherited field because the callbacks in doSdkPay read it after the SDK
		// returns.
		this.payListener=payListener;
		doSdkPay(payURL, productCode, productName, priceCNYCents);
	}
	
	//第一个参数是商户订单流水号，要保证在商户系统中不一样
	private PayInfo createPayInfo(String payType,String productName,String priceCNYCents) {
		// The parsed value is multiplied by 100, so "6" becomes 600; non-numeric input throws
		// NumberFormatException.
		int price = Integer.parseInt(priceCNYCents)*100;
		// The millisecond clock and a random 0-999 value are added as numbers before string
		// conversion, so 1000 and 523 give "1523".
		PayInfo payInfo = new PayInfo(System.currentTimeMillis() + new java.util.Random().nextInt(1000) + "", payType, price);
		payInfo.setProductName(productName);
		return payInfo;
	}
	
	protected void doSdkPay(String param, String payType, String productName,
			String priceCNYCents) {
		PayInfo payInfo=createPayInfo(payType, productName, priceCNYCents);
		GameCenterSDK.getInstance().doSinglePay(mActivity, payInfo, new SinglePayCallback() {
					@Override
					public void onSuccess(String resultMsg) {
						payListener.onResult(true, 0);
					}
					@Override
					public void onFailure(String resultMsg, int resultCode) {
						payListener.onResult(false, resultCode);
					}
					@Override
					public void onCallCarrierPay(PayInfo payInfo, boolean isSmsPaySelected){
						LogUtils.d(TAG, "onCallCarrierPay bySelectSMSPay=" + isSmsPaySelected);
						// Carrier billing is reported to the listener as success, with code 1010
						// instead of 0.
						payListener.onResult(true, 1010);
					}
				}
		);
	}
	
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			if(!isOppoInit){
			GameCenterSDK.init("YOUR_OPPO_APP_SECRET", application);	
			isOppoInit=true;
			Log.i(TAG, "INIT ---------");
			}
		}
	};
	
	@Override
	public void onActivityCreate(Activity activity) {
		super.onActivityCreate(activity);
		mHandler.postDelayed(runnable, 3000);
	}
	
	@Override
	public void onApplicationCreate(Application application) {
		super.onApplicationCreate(application);
		this.application=application;
	}
	
	@Override
	public boolean onApplicationExit() {
		PluginUtils.getHandler().post(new Runnable() {			
			@Override
			public void run() {
				GameCenterSDK.getInstance().onExit(mActivity, new GameExitCallback() {
					@Override
					public void exitGame() {
						AppUtil.exitGameProcess(mActivity);
						SupportManager.getListener().onApplicaitonExitConfirm(true);
					}
				});
			}
		});
		// Returns true at once; the exit itself is confirmed later through SupportManager when the
		// SDK calls exitGame.
		return true;
	}
	
	@Override
	protected String getUMengChannelPrefix() {
		return "OP_";
	}
	@Override
	public String getUMengChannelIDCompoundPrefix() {
		return "P";
	}
}
