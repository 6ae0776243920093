/*
 * Static settings read at startup and by the adapter: the FN ids copied into FNConfig, the Xiaomi
 * app id and key, screen orientation and the pay mode.
 */
package com.lanvelor.fnsdk.platform;

public class FNConfigXiaoMi
{

	public static String 		fn_gameId       			= "YOUR_FN_GAME_ID";
	public static String 		fn_platformId   			= "14"; 							//小米平台
	public static String 		fn_platformTag  			= "xiaomi"; 						//小米平台标识

	public static String APPID = "YOUR_XIAOMI_APP_ID";

	public static String APPKEY = "YOUR_XIAOMI_APP_KEY";
	public static int SCREEN_ORIENTATION = 1;	// 1、横屏 其他、竖屏

	public static int payWay = 1; // 1、直接购买 2、计费点购买
}
