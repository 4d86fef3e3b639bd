/*
 * Checks PluginLoader end to end under Robolectric. The same APK, read from target/plugin.apk, is
 * copied under three package names into the plugins directory. A fourth name gets no file. Each
 * result is recorded by package name.
 */
package com.mellario.pay.sdk.normal.zimon.util;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
	@Test
	public void loadsOnlyKnownPluginsOfTheirMinimumVersion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File plugins = context.getDir("plugins", Context.MODE_PRIVATE);
		String[] names = {"com.mellario.pay.plugin.main", "com.mellario.pay.plugin.ovspay", "com.example.unknown"};
		for (String name : names) {
			Files.copy(Paths.get("target/plugin.apk"), new File(plugins, name + ".apk").toPath());
		}
		Map<String, String> results = new ConcurrentHashMap<>();
		// One count per load call; await fails the test if any listener is not called within 10
		// seconds.
		CountDownLatch done = new CountDownLatch(4);
		PluginLoader.Listener listener = (pkgName, path, success) -> {
			results.put(pkgName, success + " " + path);
			done.countDown();
		};
		PluginLoader loader = new PluginLoader(context);
		for (String name : names) {
			loader.load(name, listener);
		}
		loader.load("com.mellario.pay.plugin.push", listener);

		assertTrue(done.await(10, TimeUnit.SECONDS));
		String at = " " + plugins + "/";
		// Every file holds the same APK, so only the name decides success: main loads, while
		// ovspay and the unknown name fail but still report their file path.
		assertEquals("true" + at + names[0] + ".apk", results.get(names[0]));
		assertEquals("false" + at + names[1] + ".apk", results.get(names[1]));
		assertEquals("false" + at + names[2] + ".apk", results.get(names[2]));
		// With no file the path is null, matching getPluginFullPath for a missing APK.
		assertEquals("false null", results.get("com.mellario.pay.plugin.push"));
	}
}
