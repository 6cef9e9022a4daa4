/*
 * Wraps the AxTool ad SDK for AdMgr. init() starts the SDK and registers the listener, and
 * Show_GGT() dispatches on the type AdMgr passes in. An interstitial is shown only while
 * AdMgr.JF7miao is set: Show_GGT clears it and a background thread restores it after 7 seconds.
 * Video and unknown types go straight back through AdMgr.adFailed to trigger AdMgr's next attempt.
 * The listener only logs, records TalkingData events and updates OverTime and AdMgr.isFirstTime.
 */
package csc.yyjj.nearme.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.prov.home.AxTool;
import com.umeng.analytics.prov.home.Listener;

import java.util.HashMap;
import java.util.Map;

public class JF {
	static Context mContext;
	public static int ggid;
	Map<String, Object> map = new HashMap<String, Object>();

	static Activity mActivity;
	/**
	 * Set true by each Show_GGT and cleared by a failure callback; the one-second check reads it
	 * to see whether a failure arrived in time.
	 */
	public static boolean OverTime = true;

	public void init(Activity context)
	{
		mActivity = context;
		mContext = context;

		AxTool.adInit(mActivity);
		AxTool.adIntervalInit( mActivity ,intervalListener );
	}

	public void Show_GGT( int ADtype ,int GGid){
		ggid = GGid;
		OverTime = true;
		Log.d("qygad", "**********调取JF广告;");
		TalkingDataGA.onEvent("开始调取JF广告", null);
		switch (ADtype) {
		case AdMgr.AD_TYPE_BANNER:
			break;
		case AdMgr.AD_TYPE_CHA_PING:
			if(AdMgr.JF7miao) {
				AdMgr.JF7miao = false;
				Log.d("qygad", "**********调取JF插屏广告;");
				AxTool.adIntervalShow( mActivity , 0);
				if(AdMgr.isFirstTime){
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// No failure cleared OverTime within a second, so the first attempt counts
						// as done and both flags drop.
						if(OverTime) {
							AdMgr.isFirstTime = false;
							OverTime = false;
						}
					}
				}).start();}
						//7秒后才允许再次调取插屏广告
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(7000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.d("qygad", "********等待7秒已到");
						AdMgr.JF7miao = true;
					}
				}).start();

			}else{
				Log.d("qygad", "********等待7秒未到");
				// The gate is still closed, so the request is dropped and both flags are cleared
				// as on a failure.
				OverTime = false;
				AdMgr.isFirstTime = false;
			}
            break;
		case AdMgr.AD_TYPE_SHI_PIN:
			// Video is not shown here; adFailed moves AdMgr on to its next attempt.
			AdMgr.instance().adFailed();
			break;

		default:
			AdMgr.instance().adFailed();
			break;
		}

	}


	Listener intervalListener=new Listener() {

		@Override
		public void onAdInitSucessed(String arg0) {
			System.out.println("-----------------------onAdInitSucessed = "+ arg0 );
			Log.d("qygad","成功"+arg0);
		}

		@Override
		public void onAdInitFailed(String arg0) {
			System.out.println("-----------------------inter = "+ arg0 );
			Log.d("qygad","失败"+arg0);
		}

		@Override
		public void onAdPresent(String arg0) {
			Log.d("qygad","**********JF插屏广告显示成功;");

			TalkingDataGA.onEvent("JF广告显示成功", map);

		}

		@Override
		public void onAdClosed(String arg0) {

		}

		@Override
		public void onAdClick(String arg0) {

		}

		@Override
		public void onAdNoAd(String arg0) {
			System.out.println("-----------------------onAdNoAd = "+ arg0 );
			Log.d("qygad","******NoAd"+arg0);
			OverTime=false;
			Log.d("qygad","**********JF插屏广告显示失败："+arg0);
			AdMgr.isFirstTime = false;

			TalkingDataGA.onEvent("JF广告显示失败", map);

		}

		@Override
		public void onAdFailed(String arg0) {
			System.out.println("-----------------------onAdFailed = "+ arg0 );
			Log.d("qygad","******AdFailed"+arg0);
			OverTime=false;
			Log.d("qygad","**********JF插屏广告显示失败："+arg0);
			AdMgr.isFirstTime = false;
			TalkingDataGA.onEvent("JF广告显示失败", map);
		}
	};
}
