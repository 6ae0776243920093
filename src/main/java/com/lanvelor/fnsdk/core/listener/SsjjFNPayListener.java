/*
 * Result of a purchase.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
	void onSucceed();

	void onCancel();

	void onFailed(String msg);
}
