/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing are not rebuilt here): it logs
 * what it receives and answers its listener at once with the result set in MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final MiCommplatform sInstance = new MiCommplatform();

	/** Results the calls answer with; callers may set them. Pay answers unpaid (-18003). */
	public static int loginCode = 0;
	public static MiAccountInfo account = new MiAccountInfo(1000L, UUID.randomUUID().toString(), "guest");
	public static int payCode = -18003;
	public static int exitCode = 10001;

	public static MiCommplatform getInstance() {
		return sInstance;
	}

	public static void setCheckSDKElements(boolean check) {
		Log.i(TAG, "setCheckSDKElements: " + check);
	}

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		Log.i(TAG, "Init: " + appInfo);
		listener.finishInitProcess(new ArrayList<String>(), 0);
		listener.onMiSplashEnd();
	}

	public void onMainActivityCreate(Activity activity) {
		Log.i(TAG, "onMainActivityCreate: " + activity);
	}

	public void onMainActivityDestory(Activity activity) {
		Log.i(TAG, "onMainActivityDestory: " + activity);
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin: " + activity);
		listener.finishLoginProcess(loginCode, loginCode == 0 ? account : null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay: " + buyInfo);
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit: " + activity);
		listener.onExit(exitCode);
	}
}
