/*
 * Stand-in for the Xiaomi game center SDK (sign-in and billing are not rebuilt here): it logs
 * what it receives and answers its listener at once with the result set in MiCommplatform.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
