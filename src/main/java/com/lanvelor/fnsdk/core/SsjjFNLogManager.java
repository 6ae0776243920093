/*
 * Records the game's events as log lines, one a call, naming the event and its values, and issues
 * the FN order ids that pay sends to the platform.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

import java.util.UUID;

public class SsjjFNLogManager {
	private static final SsjjFNLogManager sInstance = new SsjjFNLogManager();

	public static SsjjFNLogManager getInstance() {
		return sInstance;
	}

	public void logAppOpen(Activity activity) {
		LogUtil.i("logAppOpen: " + activity.getPackageName());
	}

	public void logBeforeLogin() {
		LogUtil.i("logBeforeLogin");
	}

	public void logLoginFinish(String uid) {
		LogUtil.i("logLoginFinish: uid=" + uid);
	}

	public void logSelectServer(String roleLevel, String uid, String userName, String serverId) {
		LogUtil.i("logSelectServer: roleLevel=" + roleLevel + ", uid=" + uid + ", userName=" + userName + ", serverId=" + serverId);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		LogUtil.i("logCreateRole: roleName=" + roleName + ", uid=" + uid + ", serverId=" + serverId);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		LogUtil.i("logRoleLevel: roleLevel=" + roleLevel + ", uid=" + uid + ", serverId=" + serverId);
	}

	/**
	 * Issues a new order id (hex digits, no "_") and hands it to listener under "orderId" before
	 * returning.
	 */
	public void getOrderId(String uid, String serverId, String price, String callbackInfo, SsjjFNOrderListener listener) {
		String orderId = UUID.randomUUID().toString().replace("-", "");
		LogUtil.i("getOrderId: orderId=" + orderId + ", uid=" + uid + ", serverId=" + serverId + ", price=" + price + ", callbackInfo=" + callbackInfo);
		Bundle values = new Bundle();
		values.putString("orderId", orderId);
		listener.onCompleted(values);
	}
}
