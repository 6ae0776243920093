/*
 * The start: plays the game's part once under Robolectric. FNApplication comes from the manifest;
 * the game builds an Activity, creates the adapter and calls each job, printing every listener
 * result and the log lines. Run: mvn -q test -Dtest=FNExample
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FNExample {

	@Test
	public void run() {
		// The app started before this method: print what it logged, then every line as it comes.
		ShadowLog.getLogs().forEach(l -> System.out.println(l.tag + ": " + l.msg));
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FNAdapterXiaoMi adapter = new FNAdapterXiaoMi();

		adapter.init(activity, () -> System.out.println("init: onSucceed"));

		adapter.setUserListener(new SsjjFNUserListener() {
			public void onLoginSucceed(SsjjFNUser user) {
				System.out.println("login: onLoginSucceed uid=" + user.uid + " ext=" + user.ext);
			}

			public void onLoginCancel() {
				System.out.println("login: onLoginCancel");
			}

			public void onLoginFailed(String msg) {
				System.out.println("login: onLoginFailed " + msg);
			}
		});
		adapter.login(activity);

		adapter.logLoginFinish("u1");
		adapter.logSelectServer("10", "player", "s1");
		adapter.logCreateRole("r1", "hero", "s1", "server one");
		adapter.logRoleLevel("11", "s1");

		SsjjFNProduct product = new SsjjFNProduct();
		product.uid = "u1";
		product.price = "30";
		product.productId = "gold60";
		product.serverId = "s1";
		product.callbackInfo = "cb";
		product.level = "11";
		product.roleName = "hero";
		product.roleId = "r1";
		adapter.pay(activity, product, new SsjjFNPayListener() {
			public void onSucceed() {
				System.out.println("pay: onSucceed");
			}

			public void onCancel() {
				System.out.println("pay: onCancel");
			}

			public void onFailed(String msg) {
				System.out.println("pay: onFailed " + msg);
			}
		});

		System.out.println("isSurportFunc: " + adapter.isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog));
		adapter.showPlatformExitDialog(new SsjjFNExitDialogListener() {
			public void onExit() {
				System.out.println("exit dialog: onExit");
			}

			public void onCancel() {
				System.out.println("exit dialog: onCancel");
			}
		});
		adapter.exit(() -> System.out.println("exit: onCompleted"));
		adapter.onDestroy();
	}
}
