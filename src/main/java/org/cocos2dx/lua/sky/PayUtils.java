package org.cocos2dx.lua.sky;

public class PayUtils {
	public static String sky_channelID;
	public static String sky_systemID;
	public static String sky_appId;
	public static String sky_merchantId;
	public static String sky_merchantKey;
	
	public static void initKeys(String channelId, String systemId, String appId, String merchantKey, String merchantId){
		sky_channelID = channelId;
		sky_systemID = systemId;
		sky_appId = appId;
		sky_merchantKey = merchantKey;
		sky_merchantId = merchantId;
	}
}
