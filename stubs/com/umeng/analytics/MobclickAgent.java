// Stand-in for UMeng's analytics service, which is not here: each call logs what it was given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventID, String value) {
        Log.i("MobclickAgent", "onEvent " + eventID + "=" + value);
    }
}
