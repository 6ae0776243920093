/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing are not rebuilt here): it logs
 * what it receives and answers its listener at once with the result set in MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> loginMethod, int gameConfig);

	void onMiSplashEnd();
}
