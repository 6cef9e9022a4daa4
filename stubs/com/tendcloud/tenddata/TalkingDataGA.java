// Stand-in for the analytics SDK: there is no analytics service here, so an event is logged.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	public static void onEvent(String event, Map<String, Object> values) {
		Log.i("TalkingDataGA", "onEvent " + event + (values == null ? "" : " " + values));
	}
}
