/*
 * Walks a Cocos activity through the calls a game makes and prints each answer; nothing is
 * asserted. Toasts and dialogs are posted to the main looper, so each read runs that looper first.
 */
package com.lormenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormenia.common.PayManager;
import com.lormenia.support.cocos.OMApplicationCocos;
import com.lormenia.support.cocos.OMMainActivityCocos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * What a Cocos game calls on its activity, and what the player sees. Run it with
 * mvn -q test -Dtest=CocosGameExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OMApplicationCocos.class, instrumentedPackages = "com.lormenia.support.cocos")
public class CocosGameExample {

    private static String toast() {
        // Runs the posted toast task. Without this idle, the latest toast would be the one before,
        // or null.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void run() {
        OMMainActivityCocos game = Robolectric.buildActivity(OMMainActivityCocos.class).setup().get();
        System.out.println("getMainChannelId() = " + game.getMainChannelId());
        System.out.println("getPayWay() = " + game.getPayWay());
        System.out.println("needShowMoreGames() = " + game.needShowMoreGames());
        game.showToast("Welcome");
        System.out.println("showToast(\"Welcome\") -> toast: " + toast());
        System.out.println("checkAppInstalled(\"com.lormenia\") = " + game.checkAppInstalled("com.lormenia"));
        System.out.println("getVersionName() = " + OMMainActivityCocos.getVersionName());
        System.out.println("getAppName() = " + OMMainActivityCocos.getAppName());

        // Two rounds show that a code is used only once: in CocosGameTest the first entry adds no
        // toast, while the second is refused with a toast.
        for (int round = 1; round <= 2; round++) {
            // The toast count is taken before the round. A higher count afterwards means the code
            // was refused; no new toast means it was exchanged.
            int shown = ShadowToast.shownToastCount();
            CocosGameTest.typeExchangeCode(game, "ki1234");
            System.out.println("inputDialog(1), typed ki1234 -> "
                    + (ShadowToast.shownToastCount() > shown ? "toast: " + toast() : "exchanged"));
        }

        // GameCenterSDK's default outcome is unpaid, so this pay ends in a failure toast that
        // carries its code.
        PayManager.pay("101", "gold", "100 Gold", "6");
        System.out.println("pay(\"101\", \"gold\", \"100 Gold\", \"6\") -> toast: " + toast());

        System.out.println("exit() = " + game.exit());
        // Runs work that the exit posted, so a finish done there shows up in isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  after OPPO's exit, activity finishing: " + game.isFinishing());
    }
}
