/*
 * Shows the splash: a full-screen dialog of one plain colour that closes itself after a short
 * delay.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SsjjFNSplashManager {
	private static final long SPLASH_MILLIS = 2000;

	public static void showSplash(Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(activity);
		view.setBackgroundColor(Color.rgb(255, 103, 0));
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, SPLASH_MILLIS);
	}
}
