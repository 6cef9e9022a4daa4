// Stand-in for the interstitial ad SDK: there is no ad service here. adIntervalInit answers
// onAdInitSucessed and adIntervalShow answers onAdPresent, on the listener given to
// adIntervalInit. The setting (system property) axtool.answer makes it answer otherwise:
// initFailed for the init, noAd or failed for a show.
package com.umeng.analytics.prov.home;

import android.app.Activity;
import android.util.Log;

public class AxTool {
	private static Listener listener;

	public static void adInit(Activity activity) {
		Log.i("AxTool", "adInit");
	}

	public static void adIntervalInit(Activity activity, Listener listener) {
		AxTool.listener = listener;
		if ("initFailed".equals(System.getProperty("axtool.answer"))) {
			listener.onAdInitFailed("interval init failed");
		} else {
			listener.onAdInitSucessed("interval init");
		}
	}

	public static void adIntervalShow(Activity activity, int position) {
		Log.i("AxTool", "adIntervalShow " + position);
		String answer = System.getProperty("axtool.answer", "");
		if (answer.equals("noAd")) {
			listener.onAdNoAd("interval " + position);
		} else if (answer.equals("failed")) {
			listener.onAdFailed("interval " + position);
		} else {
			listener.onAdPresent("interval " + position);
		}
	}
}
