package com.galrodor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.galrodor.pelbefen.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed applications and the app store's detail page of an app.
 */
public class AppInstallUtil {

	/** The package names of all installed applications. */
	public static List<String> getInstalledPackageNames(Context context) {
		List<String> names = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			names.add(info.packageName);
		}
		return names;
	}

	/**
	 * Opens the detail page of appPkg in the store app marketPkg (any store when marketPkg is
	 * empty).
	 */
	public static void launchAppDetail(String appPkg, String marketPkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
		if (!StringUtil.isEmpty(marketPkg)) {
			intent.setPackage(marketPkg);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityStack.getContext().startActivity(intent);
	}
}
