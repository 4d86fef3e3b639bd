package com.mellario.pay.sdk.normal.zimon.util;

import dalvik.system.DexClassLoader;

final class g {
	private final String pkgName;
	private boolean loading;
	private DexClassLoader classLoader;

	g(String pkgName) {
		this.pkgName = pkgName;
	}

	String b() {
		return pkgName;
	}

	void a(boolean loading) {
		this.loading = loading;
	}

	void a(DexClassLoader classLoader) {
		this.classLoader = classLoader;
	}
}
