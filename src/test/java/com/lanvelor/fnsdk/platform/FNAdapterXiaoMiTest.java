/*
 * The adapter's jobs as a game calls them, on an Activity under Robolectric, with the Xiaomi
 * stand-in set to the result each case needs. Results come from the listeners, toasts, dialogs and
 * the log lines of the FN core and the stand-in.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FNAdapterXiaoMiTest {
	/**
	 * The listener calls in the order they arrive. Every case compares the whole list, so the list
	 * starts with "init", which setUp's init call adds.
	 */
	private final List<String> events = new ArrayList<>();
	/**
	 * One object serves as the user, pay and exit-dialog listener, so all of their results land in
	 * events.
	 */
	private final Recorder recorder = new Recorder();
	private Activity activity;
	private FNAdapterXiaoMi adapter;

	@Before
	public void setUp() {
		// setup() takes the Activity through create, start and resume, so it can show the dialogs
		// and toasts that the cases read.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new FNAdapterXiaoMi();
		// The cases rely on this callback having run before init returns, because "init" is
		// already the first entry when a case begins.
		adapter.init(activity, () -> events.add("init"));
		adapter.setUserListener(recorder);
	}

	/**
	 * MiCommplatform's result codes and FNConfigXiaoMi.payWay are static, so one case's setting
	 * would carry into the next; these are the initial values of the three codes and the price
	 * path that the pay cases use.
	 */
	@After
	public void restore() {
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18003;
		MiCommplatform.exitCode = 10001;
		FNConfigXiaoMi.payWay = 1;
	}

	@Test
	public void initSucceedsAndShowsTheSplash() {
		assertEquals(List.of("init"), events);
		assertTrue(logs().contains("onMainActivityCreate: " + activity));
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// Moving the main looper 3 seconds ahead runs tasks posted with up to that delay, so a
		// splash closed by a shorter timer must be hidden now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(splash.isShowing());
	}

	@Test
	public void loginSucceedsWithUidAndExt() throws Exception {
		adapter.login(activity);
		// The uid is the decimal text of the account's long value, so 1000 becomes "1000".
		String uid = String.valueOf(MiCommplatform.account.getUid());
		assertEquals(List.of("init", "login " + uid), events);
		JSONObject ext = new JSONObject(recorder.user.ext);
		assertEquals(uid, ext.getString("mid"));
		assertEquals(MiCommplatform.account.getSessionId(), ext.getString("sessionid"));
		assertEquals("14", ext.getString("fnpid"));
		assertEquals(FNConfigXiaoMi.fn_gameId, ext.getString("fngid"));
		assertEquals("3.1.0", ext.getString("sdkVersion"));
	}

	@Test
	public void loginMapsTheOtherCodes() {
		// -12 must end as loginCancel, -18006 gives only a toast and adds no event, and any other
		// code such as 5 ends as loginFailed with the code after the colon.
		MiCommplatform.loginCode = -12;
		adapter.login(activity);
		MiCommplatform.loginCode = -18006;
		adapter.login(activity);
		assertEquals("正在登录，请勿重复操作", ShadowToast.getTextOfLatestToast());
		MiCommplatform.loginCode = 5;
		adapter.login(activity);
		assertEquals(List.of("init", "loginCancel", "loginFailed 登录失败: 5"), events);
	}

	@Test
	public void payByPriceSendsTheOrderAndMapsTheResult() {
		adapter.pay(activity, product("30"), recorder);
		String log = logs();
		// Takes the order id from SsjjFNLogManager's line. \w+ stops at the comma, and the id is
		// hex digits with no dash.
		Matcher m = Pattern.compile("getOrderId: orderId=(\\w+),").matcher(log);
		assertTrue(m.find());
		String orderId = m.group(1);
		// Worked case: uid "u1" and callbackInfo "cb" give cpUserInfo = orderId + "_u1SSJJcb", and
		// price "30" is sent as the whole number 30.
		assertTrue(log.contains("miUniPay: cpOrderId=" + orderId + ", cpUserInfo=" + orderId + "_u1SSJJcb, amount=30,"));
		assertTrue(log.contains("lv=11"));
		assertTrue(log.contains("roleName=hero"));
		assertTrue(log.contains("roleId=r1"));
		assertTrue(log.contains("serverName=s1"));

		// The first pay above used the default -18003 and ended as "payFailed 购买失败". Here 0 gives
		// paySucceed, -18004 gives cancel, and -18006 gives only a toast.
		MiCommplatform.payCode = 0;
		adapter.pay(activity, product("30"), recorder);
		MiCommplatform.payCode = -18004;
		adapter.pay(activity, product("30"), recorder);
		MiCommplatform.payCode = -18006;
		adapter.pay(activity, product("30"), recorder);
		assertEquals("正在进行，请勿重复操作", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("init", "payFailed 购买失败", "paySucceed", "cancel"), events);
	}

	@Test
	public void payRejectsAnEmptyOrNonDigitPrice() {
		// Both prices are stopped before an order is made: "" as empty, and "6.5" as not all
		// digits because of the dot. No miUniPay line and no listener call follow.
		adapter.pay(activity, product(""), recorder);
		assertEquals("充值金额不能为空！", ShadowToast.getTextOfLatestToast());
		adapter.pay(activity, product("6.5"), recorder);
		assertEquals("充值金额必须为数字", ShadowToast.getTextOfLatestToast());
		assertFalse(logs().contains("miUniPay"));
		assertEquals(List.of("init"), events);
	}

	@Test
	public void payByBillingPointSendsTheProductCode() {
		// With payWay 2 the productId goes out as productCode with amount 0 and count 1, so an
		// empty price passes. The default payCode still ends in failure.
		FNConfigXiaoMi.payWay = 2;
		adapter.pay(activity, product(""), recorder);
		assertTrue(logs().contains("amount=0, productCode=gold60, count=1, extraInfo=null"));
		assertEquals(List.of("init", "payFailed 购买失败"), events);
	}

	@Test
	public void eventLogsCarryTheStoredUid() {
		// Only logLoginFinish is given the uid. The later lines still carry u1, so the adapter
		// must keep it. logCreateRole logs its second argument as roleName.
		adapter.logLoginFinish("u1");
		adapter.logSelectServer("10", "player", "s1");
		adapter.logCreateRole("r1", "hero", "s1", "server one");
		adapter.logRoleLevel("11", "s1");
		String log = logs();
		assertTrue(log.contains("logLoginFinish: uid=u1"));
		assertTrue(log.contains("logSelectServer: roleLevel=10, uid=u1, userName=player, serverId=s1"));
		assertTrue(log.contains("logCreateRole: roleName=hero, uid=u1, serverId=s1"));
		assertTrue(log.contains("logRoleLevel: roleLevel=11, uid=u1, serverId=s1"));
	}

	@Test
	public void exitCompletesAtOnce() {
		adapter.exit(() -> events.add("exit"));
		assertEquals(List.of("init", "exit"), events);
	}

	@Test
	public void exitDialogExitsAndDropsARepeatWithinASecond() {
		// The default exitCode 10001 leads to onExit. The second call comes within a second of the
		// first and must add nothing.
		adapter.showPlatformExitDialog(recorder);
		adapter.showPlatformExitDialog(recorder);
		assertEquals(List.of("init", "dialogExit"), events);
	}

	@Test
	public void exitDialogCancelsOnAnotherCode() {
		// 10002 must reach onCancel instead of onExit.
		MiCommplatform.exitCode = 10002;
		adapter.showPlatformExitDialog(recorder);
		assertEquals(List.of("init", "cancel"), events);
	}

	@Test
	public void supportsOnlyThePlatformExitDialog() {
		assertTrue(adapter.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
		assertFalse(adapter.isSurportFunc("logout"));
	}

	@Test
	public void onDestroyTellsXiaomi() {
		adapter.onDestroy();
		// The activity given to init must be the one passed to onMainActivityDestory.
		assertTrue(logs().contains("onMainActivityDestory: " + activity));
	}

	/**
	 * These fixed values are the ones the pay assertions spell out: u1, cb, 11, hero, r1, s1 and
	 * gold60.
	 */
	private static SsjjFNProduct product(String price) {
		SsjjFNProduct p = new SsjjFNProduct();
		p.uid = "u1";
		p.price = price;
		p.productId = "gold60";
		p.serverId = "s1";
		p.callbackInfo = "cb";
		p.level = "11";
		p.roleName = "hero";
		p.roleId = "r1";
		return p;
	}

	/** Every log line so far, one a line; FNApplicationTest reads it too. */
	static String logs() {
		StringBuilder sb = new StringBuilder();
		// Only the message is kept, not the tag, so the checks match the text of lines from either
		// tag.
		ShadowLog.getLogs().forEach(l -> sb.append(l.msg).append('\n'));
		return sb.toString();
	}

	private class Recorder implements SsjjFNUserListener, SsjjFNPayListener, SsjjFNExitDialogListener {
		/**
		 * Null until onLoginSucceed runs; after that it holds the last user reported.
		 */
		SsjjFNUser user;

		public void onLoginSucceed(SsjjFNUser u) {
			user = u;
			events.add("login " + u.uid);
		}

		public void onLoginCancel() {
			events.add("loginCancel");
		}

		public void onLoginFailed(String msg) {
			events.add("loginFailed " + msg);
		}

		// onCancel serves both the pay listener and the exit dialog listener.
		public void onCancel() {
			events.add("cancel");
		}

		public void onSucceed() {
			events.add("paySucceed");
		}

		public void onFailed(String msg) {
			events.add("payFailed " + msg);
		}

		public void onExit() {
			events.add("dialogExit");
		}
	}
}
