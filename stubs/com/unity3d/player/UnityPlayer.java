/*
 * Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not rebuilt:
 * a plain FrameLayout, and UnitySendMessage logs what Unity would receive under the tag "UnitySendMessage".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnitySendMessage";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
