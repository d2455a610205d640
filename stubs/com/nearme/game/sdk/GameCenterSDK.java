// Stand-in for OPPO's game-center billing SDK, which is not here. A pay answers unpaid unless a
// test's own call to setOutcome chose another outcome; the exit dialog is taken as confirmed.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {

    public enum Outcome { UNPAID, PAID, CARRIER_PAY }

    public static final int CODE_UNPAID = 1;
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static Outcome outcome = Outcome.UNPAID;

    /**
     * Only logs in this stub, while OPPO's SDK sets up its game service with the secret here.
     */
    public static void init(String appSecret, Context context) {
        Log.i(TAG, "init " + appSecret + " for " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public static void setOutcome(Outcome next) {
        outcome = next;
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.i(TAG, "doSinglePay " + payInfo + " -> " + outcome);
        if (outcome == Outcome.PAID) {
            callback.onSuccess("paid");
        } else if (outcome == Outcome.CARRIER_PAY) {
            callback.onCallCarrierPay(payInfo, true);
        } else {
            callback.onFailure("unpaid", CODE_UNPAID);
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit: confirmed");
        callback.exitGame();
    }
}
