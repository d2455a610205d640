// Stand-in for the Unity engine: logs the message the engine would deliver to the game's script.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Unity would call the method named by method on the GameObject named by object, with message
     * as its argument; this stub only logs.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("UnityPlayer", object + "." + method + "(" + message + ")");
    }
}
