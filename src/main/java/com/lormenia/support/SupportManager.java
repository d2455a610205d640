/*
 * Holds the one process-wide SupportInterface that pay plugins report to, chosen by engine
 * platform. Call init before getListener, which otherwise returns null.
 */
package com.lormenia.support;

import com.lormenia.common.PayManager;
import com.lormenia.support.cocos.PayListener4Cocos2D;
import com.lormenia.support.unity.PayListener4Unity3D;

public class SupportManager {
	private static PayManager.SupportedPlatform currentPlatform;
	private static SupportInterface supportInter;

	public static SupportInterface getListener() {
		return supportInter;
	}

	public static void init(PayManager.SupportedPlatform platform) {
		// Builds a listener only on the first call or when the platform changes, so calling init
		// again with the same platform keeps the existing instance; every platform other than
		// COCOS gets the Unity listener.
		if (supportInter == null || currentPlatform != platform) {
			currentPlatform = platform;
			if (currentPlatform == PayManager.SupportedPlatform.COCOS) {
				supportInter = new PayListener4Cocos2D();
			} else {
				supportInter = new PayListener4Unity3D();
			}
		}
	}
}
