/*
 * Prints what a Unity game sees from start-up, pay, exchange code, the free plugin and exit;
 * nothing is asserted. Replies to the game's scripts are read from the UnityPlayer log tag.
 */
package com.lormenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;
import com.lormenia.support.unity.OMMainActivityUnity3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * What a Unity game's scripts call, and what the game gets back. Run it with
 * mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    private static String unityGot() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("UnityPlayer");
        // Returns only the last message, and throws if nothing has been logged under UnityPlayer
        // yet.
        return messages.get(messages.size() - 1).msg;
    }

    @Test
    public void run() {
        OMMainActivityUnity3D game = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup().get();
        // Three seconds lets the delayed OPPO SDK init run; UnityGameTest shows it is due at 3000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("OPPO SDK after 3 s: " + UnityGameTest.logs("GameCenterSDK").trim());
        System.out.println("getUMengChannelID() = " + PayManager.getUMengChannelID());

        PayManager.pay("101", "gold", "100 Gold", "6");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pay(\"101\", \"gold\", \"100 Gold\", \"6\") -> OPPO SDK: "
                + UnityGameTest.logs("GameCenterSDK").split("\n")[1]);
        System.out.println("  Unity got: " + unityGot());

        SupportManager.getListener().onExchangeCode("ki1234");
        // No idle is needed: the code reaches the script during this call.
        System.out.println("onExchangeCode(\"ki1234\") -> Unity got: " + unityGot());

        System.out.println("getSoundSetting() = " + PayManager.getSoundSetting());
        // Builds the free plugin from its list entry while OPPO stays active. It answers success
        // at once, without the OPPO SDK.
        PayManager.getPluginLoader(PayManager.PLUGINID_FREE).getInstance()
                .pay("1", "free", "0", null, SupportManager.getListener());
        System.out.println("free plugin's pay -> Unity got: " + unityGot());

        System.out.println("onApplicationExit() = " + PayManager.onApplicationExit());
        // The exit's finish runs only after the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  after OPPO's exit, activity finishing: " + game.isFinishing());
    }
}
