/*
 * Collects order fields through setters and turns them into a signed query string. getOrderString
 * joins the fields in a fixed order, then appends an MD5 of that text followed directly by the
 * merchant password. Only reserved1 is ever URL-encoded, and only when asked. An unset field
 * appears as the text null, both in the order and in the signed text.
 */
package com.mellario.pay.sdk.normal.zimon.util;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class SkyPaySignerInfo {
	private String merchantPasswd;
	private String merchantId;
	private String appId;
	private String notifyAddress;
	private String appName;
	private String appVersion;
	private String payType;
	private String price;
	private String orderId;
	private String reserved1;

	public void setMerchantPasswd(String merchantPasswd) {
		this.merchantPasswd = merchantPasswd;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setNotifyAddress(String notifyAddress) {
		this.notifyAddress = notifyAddress;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setReserved1(String reserved1, boolean urlEncode) {
		try {
			// Encoding uses UTF-8, so for example "a b&c" becomes "a+b%26c". A null value with
			// urlEncode true ends up as a RuntimeException.
			this.reserved1 = urlEncode ? URLEncoder.encode(reserved1, "UTF-8") : reserved1;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String getOrderString() {
		String order = "merchantId=" + merchantId + "&appId=" + appId + "&notifyAddress=" + notifyAddress
				+ "&appName=" + appName + "&appVersion=" + appVersion + "&payType=" + payType
				+ "&price=" + price + "&orderId=" + orderId + "&reserved1=" + reserved1;
		try {
			byte[] sign = MessageDigest.getInstance("MD5").digest((order + merchantPasswd).getBytes("UTF-8"));
			// BigInteger(1, …) reads the digest as unsigned, and %032x keeps leading zeros, so the
			// sign is always 32 lowercase hex digits.
			return order + "&merchantSign=" + String.format("%032x", new BigInteger(1, sign));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
