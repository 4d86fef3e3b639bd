// Stand-in for the pay SDK's entry (its billing service is not rebuilt): it never answers paid.
package com.mellario.pay.sdk.normal.zimon;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.mellario.pay.sdk.normal.zimon.util.PluginLoader;

public class EpsEntry {
	public static final int PAY_RESULT_NOT_PAID = 1;
	private static final String TAG = "EpsEntry";
	private static final EpsEntry instance = new EpsEntry();
	private PluginLoader pluginLoader;

	public static EpsEntry getInstance() {
		return instance;
	}

	public void startPay(Activity activity, String orderInfo, final Handler handler) {
		Log.i(TAG, "startPay orderInfo = " + orderInfo);
		if (pluginLoader == null) {
			pluginLoader = new PluginLoader(activity);
		}
		pluginLoader.load("com.mellario.pay.plugin.main", new PluginLoader.Listener() {
			public void onLoadFinished(String pkgName, String path, boolean success) {
				Log.i(TAG, "plugin " + pkgName + " loaded = " + success + "; pay result: not paid");
				handler.sendEmptyMessage(PAY_RESULT_NOT_PAID);
			}
		});
	}
}
