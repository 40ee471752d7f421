/*
 * Drives HighSchoolOfTheDead under Robolectric and checks its effects through what the SDK classes
 * log, what the game prints to System.out, and which Toasts, dialogs and services appear.
 * startGame builds a fresh, resumed activity for each test and redirects System.out into a buffer
 * that printed() searches. Purchase posts its answers to the main looper, so tests idle that
 * looper before checking results. restore undoes the shared state that outlives a test: System.out
 * and the Purchase singleton's paid flag.
 */
package com.brilevan.hsod0421;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.brilevan.mmpay.IAPHandler;
import com.brilevan.mmpay.IAPListener;
import com.brilevan.mmpay.MMpay;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The tests call the activity's static methods as the native game (libgame) does. */
@RunWith(RobolectricTestRunner.class)
public class HighSchoolOfTheDeadTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so restore can put the real stream back; otherwise later tests and the runner would
	 * write into this buffer.
	 */
	private final PrintStream systemOut = System.out;
	private ActivityController<HighSchoolOfTheDead> controller;

	@Before
	public void startGame() {
		// Autoflush makes each println reach the buffer at once, and UTF-8 matches printed(), so
		// the Chinese result text compares correctly.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// setup() runs create, start and resume, so the init Toast and the onResume log already
		// exist when a test body begins.
		controller = Robolectric.buildActivity(HighSchoolOfTheDead.class).setup();
	}

	@After
	public void restore() {
		System.setOut(systemOut);
		// Purchase is one shared instance, so a paid flag left true would make the next test's
		// orders answer paid.
		Purchase.getInstance().setPaid(false);
		// Shop index 0 leaves this shared static dialog open; the next test starts without it.
		HighSchoolOfTheDead.dismissProgressDialogM();
	}

	/**
	 * Matches by substring because log messages carry extra text, such as the count suffix "x1".
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
	}

	/**
	 * The shown-dialogs list keeps dismissed dialogs too, so this checks which ones are still
	 * open.
	 */
	private static boolean anyDialogShowing() {
		return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
	}

	private String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void startsTheGame() {
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("FeeCoreManager", "doMainSDK"));
		assertTrue(logged("MobclickAgent", "onResume"));
		controller.pause();
		assertTrue(logged("MobclickAgent", "onPause"));
	}

	@Test
	public void purchaseByShopIndex() {
		HighSchoolOfTheDead.iapRequest(1);
		// The billing answer is only posted, not delivered inside order(); without idling, the
		// callback and its printed result would not have run yet.
		shadowOf(getMainLooper()).idle();
		assertTrue(logged("Purchase", "order 30000844913407 x1"));
		assertTrue(printed().contains("订购结果：未付费"));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertFalse(anyDialogShowing());

		// order() captures the paid flag at call time, so it must be set before the request, not
		// before the idle.
		Purchase.getInstance().setPaid(true);
		HighSchoolOfTheDead.iapRequest(1);
		shadowOf(getMainLooper()).idle();
		assertTrue(printed().contains("订购结果：订购成功,OrderID ： "));
		assertTrue(printed().contains(",Paycode:30000844913407,tradeID:"));
		assertFalse(anyDialogShowing());

		// Clears the earlier "order" entries, which would otherwise satisfy the check below on
		// their own.
		ShadowLog.clear();
		HighSchoolOfTheDead.iapRequest(0);
		shadowOf(getMainLooper()).idle();
		assertFalse(logged("Purchase", "order"));
	}

	@Test
	public void buyNumOrdersTheCount() {
		MMpay.buyNum("30000844913408", 3);
		assertTrue(logged("Purchase", "order 30000844913408 x3"));
	}

	@Test
	public void queryAndUnsubscribeResultsClosePayDialog() {
		// The callbacks are invoked directly and run synchronously, so no looper idle is needed
		// here.
		IAPListener listener = new IAPListener(controller.get(), new IAPHandler(controller.get()));
		HashMap<String, String> extras = new HashMap<>();
		extras.put("OrderId", "42");
		MMpay.showProgressDialog();
		listener.onQueryFinish(101, extras);
		assertFalse(anyDialogShowing());
		MMpay.showProgressDialog();
		// Code 401 arrives with null extras, so this also checks that the unpaid path reads no map
		// entries.
		listener.onQueryFinish(401, null);
		assertFalse(anyDialogShowing());
		MMpay.showProgressDialog();
		listener.onUnsubscribeFinish(102);
		assertFalse(anyDialogShowing());
		assertTrue(printed().contains("查询成功,该商品已购买,OrderID ： 42"));
		assertTrue(printed().contains("查询结果：未付费"));
		assertTrue(printed().contains("退订结果：订购成功"));
	}

	@Test
	public void levelCompleteEvents() {
		HighSchoolOfTheDead.sendCompleteLevel(0, 0, 2);
		assertTrue(logged("MobclickAgent", "onEvent CF_1_3"));
		HighSchoolOfTheDead.sendCompleteLevel(2, 5, 7);
		assertTrue(logged("MobclickAgent", "onEvent CF_hell_pass"));
		// Clears the earlier onEvent entries, so the next check sees only what (1, 0, 0) logs,
		// which is no event.
		ShadowLog.clear();
		HighSchoolOfTheDead.sendCompleteLevel(1, 0, 0);
		assertFalse(logged("MobclickAgent", "onEvent"));
	}

	@Test
	public void deviceInfoFallsBackToMac() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("02:11:22:33:44:55");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

		shadowOf(telephony).setDeviceId("860000000000001");
		JSONObject json = new JSONObject(HighSchoolOfTheDead.getDeviceInfo(app));
		assertEquals("860000000000001", json.getString("device_id"));
		assertEquals("02:11:22:33:44:55", json.getString("mac"));

		// With no device ID, the JSON's device_id falls back to the MAC set above.
		shadowOf(telephony).setDeviceId(null);
		json = new JSONObject(HighSchoolOfTheDead.getDeviceInfo(app));
		assertEquals("02:11:22:33:44:55", json.getString("device_id"));
	}

	@Test
	public void waitingDialogsShowAndClose() {
		HighSchoolOfTheDead.showProgressDialog_Circle();
		shadowOf(getMainLooper()).idle();
		Dialog circle = ShadowDialog.getLatestDialog();
		assertSame(ProgressDialog.class, circle.getClass());
		assertTrue(circle.isShowing());
		HighSchoolOfTheDead.closeProgressDialog_Circle();
		shadowOf(getMainLooper()).idle();
		assertFalse(circle.isShowing());

		HighSchoolOfTheDead.showProgressDialog();
		shadowOf(getMainLooper()).idle();
		Dialog gaming = ShadowDialog.getLatestDialog();
		assertSame(GamingProgressDialog.class, gaming.getClass());
		assertTrue(gaming.isShowing());
		HighSchoolOfTheDead.closeProgressDialog();
		shadowOf(getMainLooper()).idle();
		assertFalse(gaming.isShowing());
	}

	@Test
	public void pushBinding() {
		Application app = RuntimeEnvironment.getApplication();
		// The receiver only starts the service; the started Intent is captured so it can be run
		// below.
		new RebindReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(BindAoeService.class.getName(), started.getComponent().getClassName());
		// onStartCommand passes the service itself as context to init, which is why the log names
		// BindAoeService.
		Robolectric.buildService(BindAoeService.class, started).create().startCommand(0, 1);
		assertTrue(logged("AoiSDK", "init BindAoeService"));

		// The activity also ran init during setup, so its own entry is already logged.
		assertTrue(logged("AoiSDK", "init HighSchoolOfTheDead"));
		controller.get().cb.onNotifyData(0, "hello".getBytes());
		assertTrue(logged("AoeDemo3", "data=hello"));
		// Destroying the activity is what sends dataReport with type "02".
		controller.pause().stop().destroy();
		assertTrue(logged("AoiSDK", "dataReport 02"));
	}
}
