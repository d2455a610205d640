/*
 * Starts the pay layer in Unity mode when the process creates its application, so it is ready
 * before the first activity.
 */
package com.lormenia.support.unity;

import android.app.Application;

import com.lormenia.common.PayManager;

public class OMApplicationUnity3D extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PayManager.init(this, PayManager.SupportedPlatform.UNITY3D);
	}
}
