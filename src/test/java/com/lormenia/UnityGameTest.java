/*
 * Runs the Unity path with the manifest's OMApplicationUnity3D, which starts PayManager before
 * each test with OPPO as the active plugin. Results are read from log text, because the OPPO SDK,
 * the UMeng classes, the plugin base and the Unity message target each log what they receive. A
 * test that changes static state (the pay outcome, pay mode or log level) puts it back in finally.
 */
package com.lormenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.lormenia.common.IPayPlugin;
import com.lormenia.common.IPluginInstaller;
import com.lormenia.common.PayConfiguration;
import com.lormenia.common.PayManager;
import com.lormenia.common.PluginLoaderNavtive;
import com.lormenia.support.SupportManager;
import com.lormenia.support.unity.OMApplicationUnity3D;
import com.lormenia.support.unity.OMMainActivityUnity3D;
import com.lormenia.support.unity.PayListener4Unity3D;
import com.lormenia.utils.LogUtils;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the Unity game does through the pay layer, run from the manifest's application.
 * PayManager's statics live as long as Robolectric's sandbox, so each test sets the state it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameTest {

    /**
     * Package-private so CocosGameTest can reuse it. It joins a tag's messages, one per line, and
     * gives an empty string when the tag has none, so contains checks on it then fail.
     */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock on by millis and runs what falls due in that time; the
        // timed posts are tested this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        // Returns the meta-data Bundle kept by Robolectric's package manager; the tests rely on
        // puts into it being seen by later PluginUtils.getMetaData reads.
        return shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    @Test
    public void unityStartPicksOppoAndInitsItsSdkThreeSecondsAfterCreate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof OMApplicationUnity3D);
        assertTrue(SupportManager.getListener() instanceof PayListener4Unity3D);
        assertEquals(4096, PayManager.getPluginID());

        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        // The resume during setup reports to UMeng with the built OP_oppo channel, and the
        // plugin's resume hook runs too.
        assertTrue(logs("UMGameAgent").contains("onResume key=YOUR_UMENG_APPKEY channel=OP_oppo"));
        assertTrue(logs("AbstractPayPlugin").contains("onActivityResume"));

        // The SDK init is delayed: nothing is logged at 2900 ms, and the init with the secret and
        // this package appears at 3000 ms.
        idleFor(2900);
        assertFalse(logs("GameCenterSDK").contains("init"));
        idleFor(100);
        assertTrue(logs("GameCenterSDK").contains("init YOUR_OPPO_APP_SECRET for com.lormenia"));
    }

    @Test
    public void payReachesOppoInFenAndUnityHearsEachOutcome() {
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        try {
            PayManager.pay("101", "gold", "Gold", "6");
            shadowOf(Looper.getMainLooper()).idle();
            // Price "6" arrives as amount=600, that is 6 × 100, in the fen unit that PayInfo
            // carries.
            assertTrue(logs("GameCenterSDK").contains("attach=gold, amount=600, product=Gold"));
            // A failure reaches Unity as failed#code, here failed#1 from CODE_UNPAID.
            assertTrue(logs("UnityPlayer").contains("ObjPay.onPayResult(failed#" + GameCenterSDK.CODE_UNPAID + ")"));

            GameCenterSDK.setOutcome(GameCenterSDK.Outcome.PAID);
            PayManager.pay("101", "gold", "Gold", "6");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(logs("UnityPlayer").contains("ObjPay.onPayResult(success#0)"));

            GameCenterSDK.setOutcome(GameCenterSDK.Outcome.CARRIER_PAY);
            PayManager.pay("101", "gold", "Gold", "6");
            shadowOf(Looper.getMainLooper()).idle();
            // A carrier pay also reaches Unity as a success, with 1010 after the #.
            assertTrue(logs("UnityPlayer").contains("ObjPay.onPayResult(success#1010)"));
        } finally {
            GameCenterSDK.setOutcome(GameCenterSDK.Outcome.UNPAID);
        }
    }

    @Test
    public void freePluginFromItsListEntryReportsSuccessAtOnce() {
        // Takes the free plugin from PayManager's list while OPPO is active. Its pay calls the
        // listener before returning, so no idle is needed before the log check.
        IPayPlugin free = PayManager.getPluginLoader(PayManager.PLUGINID_FREE).getInstance();
        free.pay("1", "free", "0", null, SupportManager.getListener());
        assertEquals("ObjPay.onPayResult(success#0)\n", logs("UnityPlayer"));
    }

    @Test
    public void exitReturnsFalseAtOnceThenOppoFinishesTheActivity() {
        OMMainActivityUnity3D activity = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup().get();
        // onApplicationExit answers false at once, and the activity is not yet finishing. The
        // finish from the OPPO exit callback shows only after the looper idles.
        assertFalse(PayManager.onApplicationExit());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelIdIsBuiltOnceAndCanBeReplaced() {
        IPayPlugin plugin = PayManager.getPayPlugin();
        // The value set here answers both the channel and main channel reads.
        plugin.setUMengChannelID("OP_custom");
        assertEquals("OP_custom", PayManager.getUMengChannelID());
        assertEquals("OP_custom", PayManager.getUMengMainChannelID());

        // A null value makes the next read build the id again.
        plugin.setUMengChannelID(null);
        // Clears earlier logs, so only the lines from this rebuild are counted.
        ShadowLog.reset();
        assertEquals("OP_oppo", PayManager.getUMengChannelID());
        assertEquals("OP_oppo", PayManager.getUMengChannelID());
        // A single log line across two reads shows the id is built once and then kept.
        assertEquals("channel id:OP_oppo\n", logs("AbstractPayPlugin"));
    }

    /**
     * Has a public a(View); onPayCallbackCU is expected to call it for this class.
     */
    public static class CuListener {
        int clicks;

        public void a(View view) {
            clicks++;
        }
    }

    /**
     * Inherits a(View) without declaring it; the test expects onPayCallbackCU to leave it
     * uncalled.
     */
    public static class InheritedCuListener extends CuListener {
    }

    @Test
    public void payModeGatesBothPayCallbacks() {
        // Uses an array so the anonymous listener can change the count.
        final int[] clicks = {0};
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                clicks[0]++;
            }
        };
        CuListener cu = new CuListener();
        InheritedCuListener inherited = new InheritedCuListener();
        try {
            // Mode 0 turns both pay callbacks into no-ops; the 10 ms idle gives any delayed post a
            // chance to run.
            assertTrue(PayManager.setPayMode(0));
            PayManager.onPayCallback(listener);
            PayManager.onPayCallbackCU(cu);
            idleFor(10);
            assertEquals(0, clicks[0]);
            assertEquals(0, cu.clicks);

            PayManager.setPayMode(1);
            assertEquals(1, PayManager.getPayMode());
            PayManager.onPayCallback(listener);
            // In mode 1 the click is posted with a 10 ms delay: nothing happens at 9 ms, and one
            // click comes at 10 ms.
            idleFor(9);
            assertEquals(0, clicks[0]);
            idleFor(1);
            assertEquals(1, clicks[0]);

            PayManager.onPayCallbackCU(cu);
            PayManager.onPayCallbackCU(inherited);
            // The CU callback runs at once with no idle; the subclass gets no call, and null is
            // passed over without an exception.
            PayManager.onPayCallbackCU(null);
            assertEquals(1, cu.clicks);
            assertEquals(0, inherited.clicks);
        } finally {
            PayManager.setPayMode(0);
        }
    }

    @Test
    public void metaDataSwitchesAreOnWhenPresentAndFallBackWhenAbsent() {
        // These are the answers when the meta-data lacks the WM keys.
        assertEquals("11", PayManager.GetWMAppID());
        assertEquals("0000", PayManager.GetWMChannelID());
        // An int put in the Bundle comes back as the text "123" through getMetaData's toString.
        metaData().putInt("WM_APPID", 123);
        assertEquals("123", PayManager.GetWMAppID());

        metaData().putString("PAY_CUSTOMEXIT", "false");
        // The value is not read as a boolean: a key holding "false" still turns custom exit on.
        assertTrue(PayConfiguration.enablePayCustomExit());
        assertFalse(PayConfiguration.enablePayMoreGames());
        metaData().putString("PAY_MOREGAMES", "true");
        assertFalse(PayConfiguration.enablePayMoreGames());

        // Absent settings read as false, and an absent KEY_SHOWQQ gives null.
        assertFalse(PayManager.getSettingSoundEnable());
        assertFalse(PayManager.getSoundSetting());
        assertFalse(PayManager.getSettingMoreGames());
        assertFalse(PayManager.getSettingSDKExit());
        assertNull(OMMainActivityUnity3D.showQQ());
        metaData().putString("KEY_SHOWQQ", "12345");
        assertEquals("12345", OMMainActivityUnity3D.showQQ());
    }

    @Test
    public void exchangeCodeGoesToTheUnityScript() {
        // The code reaches the ViewPrimary(Clone) script object during this call, and it is the
        // only UnityPlayer message.
        SupportManager.getListener().onExchangeCode("ki1234");
        assertEquals("ViewPrimary(Clone).onExchangeCode(ki1234)\n", logs("UnityPlayer"));
    }

    /**
     * Public and static with the default constructor, so a loader can create it from its name. The
     * list is static because the test never sees that instance.
     */
    public static class RecordingInstaller implements IPluginInstaller {
        static final List<Application> installed = new ArrayList<Application>();

        public void OnApplicationCreate(Application app) {
            installed.add(app);
        }
    }

    @Test
    public void pluginLoaderLooksUpClassesOnceAndRunsNamedInstallers() {
        PluginLoaderNavtive missing = new PluginLoaderNavtive(99, "com.lormenia.NoSuchPlugin", 7);
        assertFalse(missing.exists());
        // Two exists calls log only one class-not-found line, so the first lookup's result is
        // kept.
        assertFalse(missing.exists());
        assertNull(missing.getInstance());
        assertEquals("class not found:com.lormenia.NoSuchPlugin\n", logs("PluginLoaderNavtive"));

        Application app = RuntimeEnvironment.getApplication();
        // The list is cleared because statics outlive a single test in the sandbox.
        RecordingInstaller.installed.clear();
        new PluginLoaderNavtive(98, "com.lormenia.free.PayFree", RecordingInstaller.class.getName(), 7).install(app);
        new PluginLoaderNavtive(97, "com.lormenia.free.PayFree", "com.lormenia.NoSuchInstaller", 7).install(app);
        new PluginLoaderNavtive(96, "com.lormenia.free.PayFree", 7).install(app);
        // Only the loader given a real installer name records the app; an unknown installer name
        // and no installer name both install without throwing.
        assertEquals(1, RecordingInstaller.installed.size());
        assertTrue(RecordingInstaller.installed.get(0) == app);

        assertEquals(PayManager.PLUGINID_OPPO, PayManager.getPluginLoader(PayManager.PLUGINID_OPPO).getPluginID());
        // PayManager's list has entries for OPPO and the free plugin but none for MM union, and
        // the active plugin is OPPO.
        assertNull(PayManager.getPluginLoader(PayManager.PLUGINID_MM_UNION));
        assertTrue(PayManager.getPluginLoader(PayManager.PLUGINID_FREE).exists());
        assertEquals(PayManager.PLUGINID_OPPO, PayManager.getPayPlugin().getPluginID());
    }

    @Test
    public void logLevelDropsLowerLevels() {
        try {
            // LOG_ON_LEVEL is static, so the finally sets it back to debug.
            LogUtils.LOG_ON_LEVEL = LogUtils.WARN_LEVEL;
            LogUtils.d("Game", "debug");
            LogUtils.w("Game", "warn");
            PayManager.log("Game", "error");
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Game");
            // The debug line is dropped below WARN; PayManager.log writes at error level, so it
            // passes.
            assertEquals(2, items.size());
            assertEquals(Log.WARN, items.get(0).type);
            assertEquals(Log.ERROR, items.get(1).type);
            assertEquals("error", items.get(1).msg);
        } finally {
            LogUtils.LOG_ON_LEVEL = LogUtils.DEBUG_LEVEL;
        }
    }

    @Test
    public void lifecycleAndGameCallsReachThePlugin() {
        ActivityController<OMMainActivityUnity3D> controller =
                Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        controller.newIntent(new Intent());
        // Drives every lifecycle step so that each hook shows up in the plugin's log.
        controller.pause().stop().restart().start().resume();
        PayManager.onActivityResult(1, 0, null);
        PayManager.onGamePause();
        PayManager.checkMissOrder();
        PayManager.showMoreGames();
        // Asking for the OPPO plugin, which is already active, returns false.
        assertFalse(PayManager.setActivePlugin(PayManager.PLUGINID_OPPO));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        String plugin = logs("AbstractPayPlugin");
        for (String call : new String[]{"onActivityNewIntent", "onActivityPause", "onActivityStop",
                "onActivityRestart", "onActivityStart", "showMoreGames"}) {
            // The call name is the assertion message, so a failure names the hook that is missing.
            assertTrue(call, plugin.contains(call));
        }
    }
}
