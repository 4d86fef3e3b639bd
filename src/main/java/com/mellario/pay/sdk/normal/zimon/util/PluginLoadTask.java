package com.mellario.pay.sdk.normal.zimon.util;

import android.text.TextUtils;
import android.util.Log;

import dalvik.system.DexClassLoader;

final class PluginLoadTask implements Runnable{
	final PluginLoader pluginLoader;
	
	PluginLoadTask(PluginLoader loader){
		pluginLoader = loader;
	}
	
	@Override
	public final void run() {
		while(true){
			
			PluginLoadRecord record = null;
			synchronized (pluginLoader.loadQueue) {
				record = PluginLoader.takeNextRecord(pluginLoader);
			}
			
			if(record == null){
				break;
			}
			
			String pkgName = record.getPkgName();
			
			// 获取pkgName对应插件的完整路径
			String path = pluginLoader.getLoadedPath(pkgName);
			if( path == null ){
				path = pluginLoader.pluginManager.getPluginFullPath(pkgName);
			}
			
			record.setLoading(true);
			
			if (TextUtils.isEmpty(path)){
				
				PluginLoader.onLoadFinished(pluginLoader, record.getPkgName(), path, false);

			} else {
				
				DexClassLoader cl = null;
				
				int version = pluginLoader.pluginManager.getPluginVersion(pkgName);
				
				// 每个已知插件都有各自的最低版本要求，未知插件不加载
				boolean meetsMinVersion = "com.mellario.pay.plugin.main".equals(pkgName) ? version >= 10007
						: "com.mellario.pay.plugin.recordupload".equals(pkgName) ? version >= 10007
						: "com.mellario.pay.plugin.smspay".equals(pkgName) ? version >= 10007
						: "com.mellario.pay.plugin.ovspay".equals(pkgName) ? version >= 10008
						: "com.mellario.pay.plugin.thirdpay".equals(pkgName) ? version >= 10006
						: "com.mellario.pay.plugin.advert".equals(pkgName) ? version >= 10005
						: "com.mellario.pay.plugin.push".equals(pkgName) ? version >= 10005
						: false;
				if(meetsMinVersion){
					// 只对新的插件 做解密操作
					cl = (DexClassLoader) PluginLoaderForCryptDexFile.nativeLoadDex(pluginLoader.context, path);
				} else {
					Log.e("", "load Dex failed, plugin version is too low : pkgName = " + pkgName);
				}
				
				if (cl != null) {
					record.setClassLoader(cl);
					PluginLoader.onLoadFinished(pluginLoader, record.getPkgName(), path, true);
				} else {
					PluginLoader.onLoadFinished(pluginLoader, record.getPkgName(), path, false);
				}
				
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
