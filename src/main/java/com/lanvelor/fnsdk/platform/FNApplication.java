/*
 * Sets up the Xiaomi SDK when the app process starts, and before that loads MultiDex by reflection
 * when that class is present. onCreate builds the app info from FNConfigXiaoMi and calls
 * MiCommplatform.Init once per process start. A static helper checks the manifest for a
 * FileProvider with a set name, authority and flags, and throws when none matches.
 */
package com.lanvelor.fnsdk.platform;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.util.Log;

import com.lanvelor.fnsdk.core.LogUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FNApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();

		// Set before Init, which follows later in this method.
		MiCommplatform.setCheckSDKElements(false);


		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(FNConfigXiaoMi.APPID);
		appInfo.setAppKey(FNConfigXiaoMi.APPKEY);

		// SCREEN_ORIENTATION 1 selects horizontal; any other value, such as 0 or 2, selects
		// vertical.
		ScreenOrientation screenOrientation = FNConfigXiaoMi.SCREEN_ORIENTATION == 1 ? ScreenOrientation.horizontal : ScreenOrientation.vertical;
		appInfo.setOrientation(screenOrientation);


		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

			@Override
			public void finishInitProcess(List<String> loginMethod, int gameConfig) {


			}

			@Override
			public void onMiSplashEnd() {


			}
		});


	}

	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex is installed right after the base context is attached, which comes before
		// onCreate, so classes in secondary dex files are loadable during SDK init.
		super.attachBaseContext(base);
		installMultiDex();
	}


	private void installMultiDex() {
		try {

			// Loaded by name so the app builds without the support library; if the class is
			// absent, the ClassNotFoundException is caught below.
			String className = "android.support.multidex.MultiDex";
			invokeStatic(Class.forName(className), "install", new Class[]{Context.class}, new Object[]{this});
			
			LogUtil.i("MultiDex install");
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtil.i("MultiDex install fail");
		}


	}

	private static Object invokeStatic(Class<?> cls, String name,
									   Class<?>[] parameterTypes, Object[] args)
			throws NoSuchMethodException, InvocationTargetException,
			IllegalAccessException {
		// getMethod finds only public methods, and invoke with a null receiver calls the method
		// statically; failures surface as the declared exceptions.
		Method m = cls.getMethod(name, parameterTypes);
		return m.invoke(null, args);
	}

	@SuppressLint("WrongConstant")
	public static void test(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		Log.i("xiaoqi", "===================包名为" + packageName);
		try {

			// An app whose manifest declares no providers fails at once with
			// IllegalStateException.
			ProviderInfo[] providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers;
			if (providers == null || providers.length == 0) {
				throw new IllegalStateException("没有配置provider");
			}
			String fileProviderName = "android.support.v4.content.FileProvider";
			// Example: package com.example.game gives authority com.example.game.fileprovider.
			final String authority = packageName + ".fileprovider";
			Log.i("xiaoqi", "===========fileProviderName=========" + fileProviderName);
			Log.i("xiaoqi", "===========authority=========" + authority);

			Log.i("xiaoqi", "有多少个provider" + providers.length);

			boolean found = false;
			// 查找未导出且授予 URI 权限的 FileProvider
			for (int i = 0; i < providers.length; ++i) {
				ProviderInfo provider = providers[i];
				Log.i("xiaoqi", fileProviderName.equals(provider.name) + "=========provider.name===========" + provider.name);
				Log.i("xiaoqi", authority.equals(provider.authority) + "=========provider.authority===========" + provider.authority);
				Log.i("xiaoqi", "=========provider.grantUriPermissions===========" + provider.grantUriPermissions);
				Log.i("xiaoqi", "=========provider.exported===========" + provider.exported);
				// A match needs the support FileProvider class, this authority, exported false and
				// grantUriPermissions true; the first match ends the search.
				if (fileProviderName.equals(provider.name) && authority.equals(provider.authority) && !provider.exported && provider.grantUriPermissions) {
					found = true;
					break;
				}
			}

			if (!found) {
				throw new IllegalStateException("没有配置provider");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

}
