/*
 * Starts the pay layer in Cocos mode as soon as the process creates its application, before any
 * activity exists.
 */
package com.lormenia.support.cocos;

import android.app.Application;

import com.lormenia.common.PayManager;

public class OMApplicationCocos extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PayManager.init(this, PayManager.SupportedPlatform.COCOS);
	}
}
