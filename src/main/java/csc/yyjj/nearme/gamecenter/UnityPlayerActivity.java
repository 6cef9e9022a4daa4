/*
 * The launcher activity. onCreate keeps this activity in a static, reads the ad switches, sets up
 * AdMgr and then JniTestHelper. GetAdFlag later reports one of those switches to Unity.
 */
package csc.yyjj.nearme.gamecenter;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import talravo.smsPack.JniTestHelper;

public class UnityPlayerActivity extends Activity {
	public static UnityPlayerActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		//广告开关
		AdMgr.getAdSwitch();
		AdMgr.instance();
		JniTestHelper.init(this, this);
	}

	/**
	 * Sends ad i's switch to Unity as "i,1" when it is on, else "i,0".
	 */
	public static void GetAdFlag(int i) {
		// i must index AdMgr.adSwitch, or the array access throws.
		UnityPlayer.UnitySendMessage("SMSsuccess", "GetAdFlag", i + "," + (AdMgr.adSwitch[i] ? 1 : 0));
	}
}
