// Stand-in for OPPO's game-center billing SDK: ends the game by finishing its activity, leaving
// the process alive.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}
