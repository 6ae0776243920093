/*
 * App start and the manifest check: FNApplication as Robolectric creates it from the manifest.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FNApplicationTest {

	@Test
	public void startHandsXiaomiInitTheConfiguredAppInfo() {
		// Robolectric creates the Application from the manifest before the test runs, so the lines
		// FNApplication logged at start are already in ShadowLog.
		assertTrue(RuntimeEnvironment.getApplication() instanceof FNApplication);
		assertTrue(FNAdapterXiaoMiTest.logs().contains("MultiDex install fail"));
		assertTrue(FNAdapterXiaoMiTest.logs().contains("Init: appId=" + FNConfigXiaoMi.APPID + ", appKey=" + FNConfigXiaoMi.APPKEY
				+ ", orientation=horizontal"));
	}

	@Test
	public void manifestCheckNeedsAnUnexportedFileProvider() {
		Application app = RuntimeEnvironment.getApplication();
		// On the unchanged manifest the check must pass. Each change below, an exported first
		// provider and then no providers at all, must throw IllegalStateException.
		FNApplication.test(app);

		// This PackageInfo is the one the package manager returns, so editing it here changes what
		// the next check reads.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.providers[0].exported = true;
		assertThrows(IllegalStateException.class, () -> FNApplication.test(app));
		info.providers = null;
		assertThrows(IllegalStateException.class, () -> FNApplication.test(app));
	}
}
