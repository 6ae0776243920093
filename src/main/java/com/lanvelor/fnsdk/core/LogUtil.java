/*
 * The FN SDK's log: each line goes to android.util.Log under one fixed tag.
 */
package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {
	public static final String TAG = "fnsdk";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
