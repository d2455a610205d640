/*
 * Unity player activity that forwards each lifecycle callback, new intents and activity results to
 * PayManager, always after the superclass call. It keeps itself in the static mainActivity while
 * alive. isLaunchedFromPush always answers false, and showQQ returns the KEY_SHOWQQ meta-data
 * value read through PluginUtils.
 */
package com.lormenia.support.unity;

import android.content.Intent;
import android.os.Bundle;

import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;
import com.unity3d.player.UnityPlayerActivity;

public class OMMainActivityUnity3D extends UnityPlayerActivity {
	private static final String TAG = "OMMainActivityUnity3D";
	private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
	private static OMMainActivityUnity3D mainActivity;	//Activity单例
	private static String funcName;

	public static boolean isLaunchedFromPush() {
		return false;
	}

	public static String showQQ() {
		return PluginUtils.getMetaData("KEY_SHOWQQ");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are handed only to PayManager.
		PayManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = this;
		PayManager.onActivityCreate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the singleton only when it still refers to this instance, so a replacement
		// activity that was already created is not lost.
		if (mainActivity == this) {
			mainActivity = null;
		}
		PayManager.onActivityDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PayManager.onActivityNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PayManager.onActivityPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PayManager.onActivityRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PayManager.onActivityResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		PayManager.onActivityStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PayManager.onActivityStop();
	}
}
