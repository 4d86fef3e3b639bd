/*
 * Finds plugin APKs stored as <package>.apk in the app's private plugins directory and reads their
 * versionCode through the PackageManager.
 */
package com.mellario.pay.sdk.normal.zimon.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

final class PluginManager {
	private final Context context;

	PluginManager(Context context) {
		this.context = context;
	}

	String getPluginFullPath(String pkgName) {
		File file = new File(context.getDir("plugins", Context.MODE_PRIVATE), pkgName + ".apk");
		// null means there is no such file; getDir creates the directory when it is missing.
		return file.exists() ? file.getAbsolutePath() : null;
	}

	int getPluginVersion(String pkgName) {
		String path = getPluginFullPath(pkgName);
		PackageInfo info = path == null ? null : context.getPackageManager().getPackageArchiveInfo(path, 0);
		// 0 covers both a missing file and an archive the package manager cannot parse.
		return info == null ? 0 : info.versionCode;
	}
}
