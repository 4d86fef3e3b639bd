/*
 * Drives SkyPay end to end under Robolectric with fixed keys and a real activity, so the EpsEntry
 * log lines can be watched on the console.
 */
package org.cocos2dx.lua.sky;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: plays the game's part and pays twice, printing the log.
@RunWith(RobolectricTestRunner.class)
public class PayExample {
	@Test
	public void payTwice() throws Exception {
		ShadowLog.stream = System.out;
		PayUtils.initKeys("1000100", "300024", "7002", "merchantKey", "1001");
		SkyPay.init(Robolectric.buildActivity(Activity.class).setup().get());
		SkyPay.startPay("1", "600", "http://localhost/notify", "room=1", "order-1");
		SkyPay.startPay("2", "1200", "http://localhost/notify", "room=2", "order-2");
		// EpsEntry logs once inside startPay and once when its plugin callback runs, so four lines
		// mean both payments finished; the loop has no time limit.
		while (ShadowLog.getLogsForTag("EpsEntry").size() < 4) {
			Thread.sleep(50);
		}
	}
}
