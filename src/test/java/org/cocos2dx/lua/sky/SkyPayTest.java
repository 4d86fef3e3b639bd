/*
 * Tests SkyPay's order string, its reading of numeric ids from manifest meta-data, and the
 * URL-encoding of reserved1 in SkyPaySignerInfo. The order check rebuilds the signature the same
 * way getOrderString does and compares it with the first line the EpsEntry stub logs.
 */
package org.cocos2dx.lua.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mellario.pay.sdk.normal.zimon.util.SkyPaySignerInfo;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SkyPayTest {
	@Test
	public void startPayHandsTheSignedOrderToTheSdk() throws Exception {
		PayUtils.initKeys("ch7", "sys", "app", "secret", "mer");
		SkyPay.init(Robolectric.buildActivity(Activity.class).setup().get());
		SkyPay.startPay("3", "600", "http://pay/notify", "data", "order1");

		// systemId, merchantId and appId in the expected text are not the initKeys arguments,
		// while channelId and the signing key are. appName and the other fields are fixed values
		// the test expects.
		String signed = "merchantId=1001&appId=2002&notifyAddress=http://pay/notify&appName=百人牛牛2"
				+ "&appVersion=7&payType=4&price=600&orderId=order1&reserved1=data";
		byte[] sign = MessageDigest.getInstance("MD5").digest((signed + "secret").getBytes("UTF-8"));
		// get(0) is the line EpsEntry logs inside startPay itself, before it starts the plugin
		// load whose callback logs the next line.
		assertEquals("startPay orderInfo = payMethod=sms&systemId=300024&channelId=ch7&payPointNum=3&gameType=1"
				+ "&useAppUI=false&" + signed + "&merchantSign=" + String.format("%032x", new BigInteger(1, sign)) + "&orderDesc=Wonderful!!!",
				ShadowLog.getLogsForTag("EpsEntry").get(0).msg);
	}

	@Test
	public void idsAreNullWhenMetaDataIsMissingOrNotANumber() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Bundle metaData = shadowOf(context.getPackageManager())
				.getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
		// A value that is not a number and a missing key must both give null rather than throw.
		metaData.putString("ZMAppId", "abc");
		metaData.remove("ZMMerchantId");
		assertNull(SkyPay.getAppId(context));
		assertNull(SkyPay.getMerchantId(context));
	}

	@Test
	public void reserved1IsUrlEncodedOnRequest() {
		SkyPaySignerInfo info = new SkyPaySignerInfo();
		info.setReserved1("a b&c=中", true);
		// UTF-8 URL encoding turns the space into +, & and = into %26 and %3D, and 中 into its
		// three bytes %E4%B8%AD. The other fields stay unset.
		assertTrue(info.getOrderString().contains("&reserved1=a+b%26c%3D%E4%B8%AD&merchantSign="));
	}
}
