/*
 * Checks the Cocos path: which listener is installed, the channel and pay-way answers, pay-result
 * toasts, the exchange-code dialog and its one-use rule, package helpers and the analytics
 * statics. Work posted to the main looper runs only when a test idles it, so each check idles
 * first. The analytics checks read log text through UnityGameTest.logs.
 */
package com.lormenia;

import static com.lormenia.UnityGameTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;
import com.lormenia.support.cocos.OMApplicationCocos;
import com.lormenia.support.cocos.OMMainActivityCocos;
import com.lormenia.support.cocos.PayListener4Cocos2D;
import com.lormenia.utils.PluginUtils;
import com.nearme.game.sdk.GameCenterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the Cocos game does through the pay layer. Instrumenting the Cocos package lets
 * Robolectric stand in for the game's native side of PayListener4Cocos2D.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OMApplicationCocos.class, instrumentedPackages = "com.lormenia.support.cocos")
public class CocosGameTest {

    private static OMMainActivityCocos startGame() {
        // setup runs the activity through create, start and resume, so its lifecycle hooks have
        // run before a test touches it.
        return Robolectric.buildActivity(OMMainActivityCocos.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cocosStartAnswersTheGame() {
        OMMainActivityCocos game = startGame();
        assertTrue(SupportManager.getListener() instanceof PayListener4Cocos2D);
        // Same channel id that UnityGameTest reads under the same OPPO plugin.
        assertEquals("OP_oppo", game.getMainChannelId());
        assertEquals(PayManager.PLUGINID_OPPO, game.getPayWay());
        assertFalse(game.needShowMoreGames());
    }

    @Test
    public void failedPayShowsItsCodeAndPaidShowsNothing() {
        startGame();
        // The finally puts GameCenterSDK's static outcome back to unpaid, because the static
        // outlives this test in the sandbox.
        try {
            PayManager.pay("101", "gold", "Gold", "6");
            idle();
            // The default outcome fails with CODE_UNPAID, which the toast shows after its fixed
            // prefix.
            assertEquals("付费失败, 错误码:" + GameCenterSDK.CODE_UNPAID, ShadowToast.getTextOfLatestToast());

            GameCenterSDK.setOutcome(GameCenterSDK.Outcome.PAID);
            PayManager.pay("101", "gold", "Gold", "6");
            idle();
            // The count stays at 1: a paid outcome adds no toast, so only the earlier failure was
            // shown.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            GameCenterSDK.setOutcome(GameCenterSDK.Outcome.UNPAID);
        }
    }

    /**
     * Package-private so CocosGameExample can reuse it. It opens the dialog, types the code and
     * presses OK, idling on each side so that the posted dialog exists and any toast it causes is
     * shown.
     */
    static void typeExchangeCode(OMMainActivityCocos game, String code) {
        game.inputDialog(1);
        // The dialog is built in a posted task, so getLatestAlertDialog has nothing new until the
        // looper runs.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        // performClick runs the OK listener, which sends the typed text to SupportManager's
        // listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void exchangeCodeFromTheDialogWorksOnce() {
        OMMainActivityCocos game = startGame();
        typeExchangeCode(game, "ki1234");
        // No toast at all means the first entry was accepted.
        assertNull(ShadowToast.getLatestToast());
        // Acceptance sets KEY_EXCHANGED in the app's preferences. After that, the same code is
        // refused with a toast.
        assertTrue(PluginUtils.getPreference().getBoolean("KEY_EXCHANGED", false));

        typeExchangeCode(game, "ki1234");
        assertEquals("无效兑换码！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeCodeRefusesMalformedAndOutOfRangeCodes() {
        startGame();
        // Each one is refused: too short, too long, an upper-case first letter, a letter among the
        // digits, a changed second letter, and two more letter and number pairs that the listener
        // rejects, while sa3000 is accepted.
        String[] refused = {"ki123", "ki12345", "Ki1234", "kia234", "kj1234", "wa0000", "sb3001"};
        for (String code : refused) {
            // Calls the listener directly, skipping the dialog; each refusal posts exactly one
            // toast.
            SupportManager.getListener().onExchangeCode(code);
        }
        idle();
        assertEquals(refused.length, ShadowToast.shownToastCount());
        // No refusal sets the flag.
        assertFalse(PluginUtils.getPreference().getBoolean("KEY_EXCHANGED", false));

        // Accepted with no new toast, and the flag is now set.
        SupportManager.getListener().onExchangeCode("sa3000");
        idle();
        assertEquals(refused.length, ShadowToast.shownToastCount());
        assertTrue(PluginUtils.getPreference().getBoolean("KEY_EXCHANGED", false));
    }

    @Test
    public void helpersAnswerFromThePackage() {
        OMMainActivityCocos game = startGame();
        game.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(game.checkAppInstalled("com.lormenia"));
        // Robolectric's package manager knows only the app's own package, so the WeChat lookup
        // fails.
        assertFalse(game.checkAppInstalled(PayManager.WECHAT_PACKAGE_NAME));
        assertEquals("1.0", OMMainActivityCocos.getVersionName());
        assertEquals("Pay Plugin", OMMainActivityCocos.getAppName());
    }

    @Test
    public void analyticsStaticsReachUMeng() {
        startGame();
        OMMainActivityCocos.onEvent("level_up", "3");
        // Expected to reach the five-argument UMGameAgent.pay with 6.0 as the sum, 5 as the
        // source, and 0 and 0.0 for count and price.
        OMMainActivityCocos.UMengGamePay(6.0, "gold", 5);
        OMMainActivityCocos.UMengGameLevel(1, "L1");
        OMMainActivityCocos.UMengGameLevel(2, "L2");
        OMMainActivityCocos.UMengGameLevel(3, "L3");
        // Levels 1, 2 and 3 are expected as start, fail and finish; level 4 leads to no UMeng
        // call, so L4 is never logged.
        OMMainActivityCocos.UMengGameLevel(4, "L4");
        assertEquals("onEvent level_up=3\n", logs("MobclickAgent"));
        String game = logs("UMGameAgent");
        assertTrue(game.contains("pay 6.0 for 0 x gold at 0.0, source 5\nstartLevel L1\nfailLevel L2\nfinishLevel L3\n"));
        assertFalse(game.contains("L4"));
    }
}
