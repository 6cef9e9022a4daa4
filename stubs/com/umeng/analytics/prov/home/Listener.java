// Stand-in for the interstitial ad SDK's listener: the callbacks that the SDK answers on.
package com.umeng.analytics.prov.home;

public interface Listener {
	void onAdInitSucessed(String msg);

	void onAdInitFailed(String msg);

	void onAdPresent(String msg);

	void onAdClosed(String msg);

	void onAdClick(String msg);

	void onAdNoAd(String msg);

	void onAdFailed(String msg);
}
