/*
 * Queues plugin loads by package name and reports each result to a listener. load stores the
 * listener and a PluginLoadRecord under the loadQueue lock, then starts a new thread running a
 * PluginLoadTask. That task takes records through takeNextRecord and reports back through
 * onLoadFinished. The loadQueue monitor guards the queue, the listener lists and the paths of
 * successful loads.
 */
package com.mellario.pay.sdk.normal.zimon.util;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class PluginLoader {
	public interface Listener {
		void onLoadFinished(String pkgName, String path, boolean success);
	}

	final LinkedList<PluginLoadRecord> loadQueue = new LinkedList<>();
	final Context context;
	final PluginManager pluginManager;
	private final Map<String, String> loadedPaths = new HashMap<>();
	private final Map<String, LinkedList<Listener>> listeners = new HashMap<>();

	public PluginLoader(Context context) {
		this.context = context;
		pluginManager = new PluginManager(context);
	}

	/**
	 * Each call starts its own thread, so several calls for one package queue several listeners,
	 * and each listener is served by exactly one result.
	 */
	public void load(String pkgName, Listener listener) {
		synchronized (loadQueue) {
			if (!listeners.containsKey(pkgName)) {
				listeners.put(pkgName, new LinkedList<>());
			}
			listeners.get(pkgName).add(listener);
			loadQueue.add(new PluginLoadRecord(pkgName));
		}
		new Thread(new PluginLoadTask(this)).start();
	}

	/**
	 * Only successful loads are stored, so a package that never loaded, or only failed, gives
	 * null.
	 */
	String getLoadedPath(String pkgName) {
		synchronized (loadQueue) {
			return loadedPaths.get(pkgName);
		}
	}

	static PluginLoadRecord takeNextRecord(PluginLoader loader) {
		return loader.loadQueue.poll();
	}

	static void onLoadFinished(PluginLoader loader, String pkgName, String path, boolean success) {
		Listener listener;
		synchronized (loader.loadQueue) {
			if (success) {
				loader.loadedPaths.put(pkgName, path);
			}
			// Listeners are taken oldest first, so for repeated loads of one package the first
			// result goes to the first caller, whichever load produced it.
			listener = loader.listeners.get(pkgName).poll();
		}
		// Called after the lock is released, so a slow listener does not hold up load or
		// getLoadedPath on other threads.
		listener.onLoadFinished(pkgName, path, success);
	}
}
