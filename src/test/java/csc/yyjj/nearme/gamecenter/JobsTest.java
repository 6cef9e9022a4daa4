/*
 * Drives the app's jobs the way Unity would, by calling AdMgr's statics and the ad listener
 * directly or through UnityHost, and checks the log lines that the app and the stubs write.
 * startGame puts the AdMgr and JF statics back to their start values before it launches the
 * activity, because these statics outlive a single test and the tests change them. The timed tests
 * sleep past the app's 1-second and 7-second timers.
 */
package csc.yyjj.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the app as Unity drives them, one test each, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private UnityPlayerActivity activity;

	/** A fresh process: the app's statics as they are when the class loads, then the launcher starts. */
	@Before
	public void startGame() throws Exception {
		// The private singleton field is cleared through reflection (a static field takes a null
		// target), so no object from an earlier test is left in it when onCreate calls
		// AdMgr.instance().
		Field adMgr = AdMgr.class.getDeclaredField("adMgr");
		adMgr.setAccessible(true);
		adMgr.set(null, null);
		AdMgr.stop();
		AdMgr.GGid = AdMgr.adId = AdMgr.curQuDao = AdMgr.skipTimes = AdMgr.result_ad_type = 0;
		AdMgr.JF7miao = AdMgr.isFirstTime = JF.OverTime = true;
		// Clicks and adNext reorder row 0 and change adPriority, so both are rebuilt here in the
		// order that the row assertions start from.
		AdMgr.adQuDaos[0] = new int[] {AdMgr.AD_QU_DAO, AdMgr.AD_HE_MEI_TI, AdMgr.AD_LAN_MEI, AdMgr.AD_ZI_YOU_TOU};
		Arrays.fill(AdMgr.adPriority, 0);
		activity = UnityHost.start();
	}

	@After
	public void clearTags() {
		// System properties last for the whole JVM, so a tag list left by one test would still
		// enable tags in UnitedPay for the next test.
		System.clearProperty("unitedpay.tags");
	}

	private static List<String> logs(String tag) {
		return messages(ShadowLog.getLogsForTag(tag));
	}

	private static List<String> messages(List<ShadowLog.LogItem> items) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : items) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Copies the int[] row into a list, so assertEquals compares it with List.of by content.
	 */
	private static List<Integer> row(int i) {
		List<Integer> row = new ArrayList<>();
		for (int ad : AdMgr.adQuDaos[i]) {
			row.add(ad);
		}
		return row;
	}

	@Test
	public void appStartLoadsPaymentThenHandsHuaweiParamsOn() {
		assertSame(RuntimeEnvironment.getApplication(), MainApplication.application);
		List<String> all = messages(ShadowLog.getLogs());
		// indexOf gives -1 for a missing line; without this check, a missing loadSdk (-1) would
		// pass the order check below.
		assertTrue(all.indexOf("loadSdk") >= 0);
		assertTrue(all.indexOf("loadSdk") < all.indexOf("onApplication appId=YOUR_APP_ID"));
	}

	@Test
	public void gameStartSetsUpAdsAndTellsUnity() throws Exception {
		assertSame(activity, UnityPlayerActivity.instance);
		assertSame(activity, JF.mActivity);
		assertEquals(List.of("成功interval init"), logs("qygad"));
		Thread.sleep(1200);
		List<String> unity = logs("Unity");
		List<String> expected = new ArrayList<>(List.of("SMSsuccess.IsSMS(\"0\")", "SMSsuccess.GetOperatorID(\"0\")"));
		for (int i = 6; i < 12; i++) {
			expected.add("SMSsuccess.GetAdFlag(\"" + i + ",1\")");
		}
		// Only the last eight Unity lines are compared, so messages sent earlier in start-up don't
		// matter.
		assertEquals(expected, unity.subList(unity.size() - expected.size(), unity.size()));
	}

	@Test
	public void placementMapsToAdIdAndGGid() {
		AdMgr.swapXsYx2Adid("xs", 3);
		assertEquals(2, AdMgr.adId);
		assertEquals(3, AdMgr.GGid);
		AdMgr.swapXsYx2Adid("yx", 2);
		assertEquals(11, AdMgr.adId);
		assertEquals(12, AdMgr.GGid);
	}

	// An interstitial goes to the ad SDK at most once in 7 s; the first show times out in 1 s.
	@Test
	public void interstitialAtMostOnceInSevenSeconds() throws Exception {
		AdMgr.swapXsYx2Adid("xs", 1);
		AdMgr.start();
		AdMgr.showAD();
		// The AxTool stub answers a show at once with onAdPresent, so the success event is already
		// logged when showAD returns.
		assertTrue(logs("TalkingDataGA").contains("onEvent JF广告显示成功 {}"));
		Thread.sleep(1100);
		assertFalse(JF.OverTime || AdMgr.isFirstTime);
		AdMgr.showAD();
		assertEquals(List.of("adInit", "adIntervalShow 0"), logs("AxTool"));
		// 1.1 s plus 6.1 s makes 7.2 s since the first show, just past the 7-second gap, so the
		// next call reaches the SDK again.
		Thread.sleep(6100);
		AdMgr.showAD();
		assertEquals(List.of("adInit", "adIntervalShow 0", "adIntervalShow 0"), logs("AxTool"));
	}

	@Test
	public void adOutcomesMoveOnResetOrStop() {
		AdMgr.swapXsYx2Adid("yx", 2);
		AdMgr.start();
		// adFailed moves curQuDao from 0 to 1 and, as the fad log shows, tries showAD again;
		// adSuccess then sets curQuDao back to 0.
		AdMgr.adFailed();
		assertEquals(1, AdMgr.curQuDao);
		AdMgr.adSuccess();
		assertEquals(0, AdMgr.curQuDao);
		AdMgr.start();
		AdMgr.adClose();
		assertEquals(List.of("adFailed curQuDao=1", "showAD(adId result_ad_type)", "adSuccess GGid=12", "adClose curQuDao=0"), logs("fad"));
	}

	@Test
	public void clickRaisesTheAdInItsRow() {
		// Row 0 starts as QU_DAO, HE_MEI_TI, LAN_MEI, ZI_YOU_TOU; a click at position 2 sets
		// priority 3 there and moves LAN_MEI to the front.
		AdMgr.curQuDao = 2;
		AdMgr.adClick();
		assertEquals(3, AdMgr.adPriority[2]);
		assertEquals(List.of(AdMgr.AD_LAN_MEI, AdMgr.AD_QU_DAO, AdMgr.AD_ZI_YOU_TOU, AdMgr.AD_HE_MEI_TI), row(0));
	}

	@Test
	public void sdkCallbacksClearTheTimeOutAndReport() {
		AdMgr.m_jf.intervalListener.onAdPresent("p");
		AdMgr.m_jf.intervalListener.onAdNoAd("n");
		assertFalse(JF.OverTime || AdMgr.isFirstTime);
		JF.OverTime = AdMgr.isFirstTime = true;
		AdMgr.m_jf.intervalListener.onAdFailed("f");
		assertFalse(JF.OverTime || AdMgr.isFirstTime);
		AdMgr.m_jf.intervalListener.onAdInitFailed("i");
		// There are only three events, because onAdInitFailed logs on qygad but sends no analytics
		// event.
		assertEquals(List.of("onEvent JF广告显示成功 {}", "onEvent JF广告显示失败 {}", "onEvent JF广告显示失败 {}"), logs("TalkingDataGA"));
		assertTrue(logs("qygad").containsAll(List.of("成功interval init", "失败i")));
	}

	@Test
	public void leaveDialogStaysOrExits() throws Exception {
		assertNull(UnityHost.play("message 0"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您就这么离开吗?", shadowOf(dialog).getMessage());
		assertEquals("继续", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// -2 is AlertDialog.BUTTON_NEGATIVE: the dialog closes and the activity keeps running.
		assertNull(UnityHost.play("button -2"));
		assertFalse(dialog.isShowing() || activity.isFinishing());
		UnityHost.play("message 0");
		assertEquals("离开", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// -1 is BUTTON_POSITIVE: the app exits with status 0, which play returns in place of null.
		assertEquals(Integer.valueOf(0), UnityHost.play("button -1"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void purchaseUnavailableToast() throws Exception {
		UnityHost.play("message 104");
		assertEquals("暂时无法购买", ShadowToast.getTextOfLatestToast());
	}

	// The rules the jobs rest on.

	@Test
	public void placementWithNoMatchKeepsTheLastAdId() {
		AdMgr.swapXsYx2Adid("yx", 11);
		AdMgr.swapXsYx2Adid("xs", 11);
		AdMgr.swapXsYx2Adid("yx", 12);
		assertEquals(20, AdMgr.adId);
		assertEquals(21, AdMgr.GGid);
	}

	@Test
	public void rowComesFromTheFirstEnabledGgsxTag() {
		AdMgr.swapXsYx2Adid("xs", 10);
		// UnitedPay only answers whether a tag is listed, so the order within the property doesn't
		// decide; the order in which AdMgr asks does.
		System.setProperty("unitedpay.tags", "ggsx7,ggsx3");
		AdMgr.showAD();
		assertEquals(2, AdMgr.Get_Channel);
		System.setProperty("unitedpay.tags", "ggsx1");
		AdMgr.showAD();
		assertEquals(0, AdMgr.Get_Channel);
	}

	@Test
	public void videoFailsThroughTheRowToItsEnd() {
		AdMgr.swapXsYx2Adid("xs", 10);
		AdMgr.start();
		AdMgr.showAD();
		// curQuDao 4 is one past the last of the row's four ads, so every ad in it was tried.
		assertTrue(logs("fad").contains("showAD end curQuDao = 4"));
		AdMgr.adFailed();
		// adFailed at the end of the row sets curQuDao back to 0 rather than moving past the end.
		assertEquals(0, AdMgr.curQuDao);
		// yx3 (GGid 13) has no type in adTypes, so it fails through the row as well.
		AdMgr.swapXsYx2Adid("yx", 3);
		AdMgr.start();
		AdMgr.showAD();
		assertEquals(2, Collections.frequency(logs("fad"), "showAD end curQuDao = 4"));
		// Neither placement reached the interstitial SDK; the only AxTool line is the adInit from
		// start-up.
		assertEquals(List.of("adInit"), logs("AxTool"));
	}

	@Test
	public void everyThirdStartResets() {
		AdMgr.start();
		AdMgr.start();
		assertEquals(2, AdMgr.skipTimes);
		AdMgr.start();
		assertEquals(0, AdMgr.skipTimes);
	}

	@Test
	public void nextAfterClickReordersTheRow() {
		AdMgr.curQuDao = 2;
		AdMgr.adClick();
		AdMgr.curQuDao = 0;
		// After the click, row 0 reads LAN_MEI, QU_DAO, ZI_YOU_TOU, HE_MEI_TI; adNext at position
		// 0 sets priority -1 there, which puts HE_MEI_TI first and LAN_MEI last.
		AdMgr.adNext();
		assertEquals(-1, AdMgr.adPriority[0]);
		assertEquals(List.of(AdMgr.AD_HE_MEI_TI, AdMgr.AD_QU_DAO, AdMgr.AD_ZI_YOU_TOU, AdMgr.AD_LAN_MEI), row(0));
	}
}
