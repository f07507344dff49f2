/*
 * Groups four Robolectric shadow classes. The three with no methods replace the recording tab
 * shadows, so the real TabActivity, TabHost and TabSpec code runs. The fourth overrides one static
 * check made while a tab's activity starts.
 */
package com.dorvolor;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The Android host's set-up, declared once in robolectric.properties for the tests and the
 * starts. Robolectric's own shadows of the tab classes only record calls; these empty ones let the
 * real TabHost start each tab's activity through its LocalActivityManager.
 */
public class HostShadows
{
	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ShadowActivityGroup
	{
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup
	{
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow
	{
	}

	/** ActivityThread asks this with a null system context when a tab's activity starts. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandboxShadow
	{
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent)
		{
			// Always false, so every tab intent is started as an ordinary activity.
			return false;
		}
	}
}
