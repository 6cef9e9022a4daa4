// Stand-in for the Unity engine's UnityPlayer: there is no engine here, so a message sent to a
// game object's script is logged (tag "Unity") instead of being delivered.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String obj, String method, String arg) {
		Log.i("Unity", obj + "." + method + "(\"" + arg + "\")");
	}
}
