// Stand-in for the pay SDK's native loader of encrypted plugins (a vendor library): it decrypts nothing.
package com.mellario.pay.sdk.normal.zimon.util;

import android.content.Context;

import dalvik.system.DexClassLoader;

final class PluginLoaderForCryptDexFile {
	static Object nativeLoadDex(Context context, String path) {
		String optimizedDir = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
		return new DexClassLoader(path, optimizedDir, null, context.getClassLoader());
	}
}
