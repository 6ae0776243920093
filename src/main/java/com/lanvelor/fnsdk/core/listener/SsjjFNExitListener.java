/*
 * Called when the adapter's exit is done.
 */
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitListener {
	void onCompleted();
}
