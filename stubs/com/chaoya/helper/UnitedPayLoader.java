// Stand-in for the payment SDK's loader: there is no SDK to load here, so it only logs.
package com.chaoya.helper;

import android.content.Context;
import android.util.Log;

public class UnitedPayLoader {
	public static void loadSdk(Context context) {
		Log.i("UnitedPayLoader", "loadSdk");
	}
}
