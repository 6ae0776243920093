/*
 * Shared FN SDK ids: the FNAdapterXiaoMi constructor copies the platform's settings here, and
 * login writes the game and platform ids into the ext JSON.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfig {
	public static String fn_gameId;
	public static String fn_platformId;
	public static String fn_platformTag;
}
