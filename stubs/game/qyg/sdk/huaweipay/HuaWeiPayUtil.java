// Stand-in for Huawei payment: there is no Huawei service here, so onApplication
// logs the app id of the parameters it is given. No payment is made.
package game.qyg.sdk.huaweipay;

import android.app.Application;
import android.util.Log;

public class HuaWeiPayUtil {
	private static final HuaWeiPayUtil INSTANCE = new HuaWeiPayUtil();

	public static HuaWeiPayUtil getInstance() {
		return INSTANCE;
	}

	public void onApplication(Application application, HuaWeiParams params) {
		Log.i("HuaWeiPayUtil", "onApplication appId=" + params.getAppId());
	}
}
