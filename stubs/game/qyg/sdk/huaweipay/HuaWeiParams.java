// Stand-in for Huawei payment's parameters: keeps the five values it is given.
package game.qyg.sdk.huaweipay;

/**
 * Only the app id can be read back, for HuaWeiPayUtil's log line.
 */
public class HuaWeiParams {
	private String gamePublicKey, gamePrivateKey, appId, payId, payRsaPrivate;

	public void setGamePublicKey(String gamePublicKey) {
		this.gamePublicKey = gamePublicKey;
	}

	public void setGamePrivateKey(String gamePrivateKey) {
		this.gamePrivateKey = gamePrivateKey;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setPayRsaPrivate(String payRsaPrivate) {
		this.payRsaPrivate = payRsaPrivate;
	}

	String getAppId() {
		return appId;
	}
}
