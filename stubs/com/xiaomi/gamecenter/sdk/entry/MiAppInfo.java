/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing are not rebuilt here): it logs
 * what it receives and answers its listener at once with the result set in MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	private String appId;
	private String appKey;
	private ScreenOrientation orientation;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(ScreenOrientation orientation) {
		this.orientation = orientation;
	}

	@Override
	public String toString() {
		return "appId=" + appId + ", appKey=" + appKey + ", orientation=" + orientation;
	}
}
