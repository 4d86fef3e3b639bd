/*
 * Holds one queued plugin load: the package name, fixed at construction, plus a loading flag and a
 * DexClassLoader that other code sets later.
 */
package com.mellario.pay.sdk.normal.zimon.util;

import dalvik.system.DexClassLoader;

final class PluginLoadRecord {
	private final String pkgName;
	private boolean loading;
	private DexClassLoader classLoader;

	PluginLoadRecord(String pkgName) {
		this.pkgName = pkgName;
	}

	String getPkgName() {
		return pkgName;
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	void setClassLoader(DexClassLoader classLoader) {
		this.classLoader = classLoader;
	}
}
