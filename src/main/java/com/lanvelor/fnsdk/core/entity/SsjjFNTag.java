/*
 * Names of the optional functions an adapter may support (see isSurportFunc).
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNTag {
	public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
