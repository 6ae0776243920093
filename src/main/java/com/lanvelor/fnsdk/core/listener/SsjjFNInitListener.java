/*
 * Result of the adapter's init.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNInitListener {
	void onSucceed();
}
