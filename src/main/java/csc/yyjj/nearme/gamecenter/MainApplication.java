/*
 * Keeps a static reference to the application, loads the UnitedPay SDK, then configures and starts
 * the Huawei payment library before any activity is created.
 */
package csc.yyjj.nearme.gamecenter;

import android.app.Application;

import com.chaoya.helper.UnitedPayLoader;

import game.qyg.sdk.huaweipay.HuaWeiParams;
import game.qyg.sdk.huaweipay.HuaWeiPayUtil;

public class MainApplication extends Application {
    public static Application application;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDKs load, so the static field is available from then on.
        application = this;
        UnitedPayLoader.loadSdk(this);
        //华为参数
        HuaWeiParams params = new HuaWeiParams();
        // All five values go into the params object handed to HuaWeiPayUtil below.
        params.setGamePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkMP9x4w/dofUttw/JIS5S5EAJOHxXe+W166Fi5B6xdCoX05mzw3cIKbYT88PVfvRoR4bwaBn2i981ycIIRhnFdtD3OG2wAT0gNH+XC9rhiZTiCyl6+A4AHY181qzFs3n7h4SH69NVXOdvum0VBhWjRDoBOg8wIPpIz1aj8aaUXL4X+lr7jmAwzsj4K4sc9uuZe3UkPWD1w7xfjcTSFkPBucvRptkzQer6CgLlUe2qfaLicPezg8591bO5RatPnEL/cAeMA3e/FFHHBVGkKrphoDJKKrnOitmPJf1978z7MGXFfAD3hON0et66SqDTA+Mk+P83aTzMCktMLXLohKNVwIDAQAB");
        params.setGamePrivateKey("YOUR_GAME_PRIVATE_KEY");
        params.setAppId("YOUR_APP_ID");
        params.setPayId("YOUR_PAY_ID");
        params.setPayRsaPrivate("YOUR_PAY_RSA_PRIVATE_KEY");
        //华为初始化
        HuaWeiPayUtil.getInstance().onApplication(this,params);

    }
}
