package org.cocos2dx.lua.sky;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.mellario.pay.sdk.normal.zimon.EpsEntry;
import com.mellario.pay.sdk.normal.zimon.util.SkyPaySignerInfo;

public class SkyPay {
	
	private static final String TAG = "SkyPay";
	private static Activity mActivity = null;
	private static EpsEntry mEpsEntry = null;
	
    private static final String ORDER_INFO_PAY_METHOD = "payMethod";
    private static final String ORDER_INFO_SYSTEM_ID = "systemId";
    private static final String ORDER_INFO_CHANNEL_ID = "channelId";
    private static final String ORDER_INFO_PAY_POINT_NUM = "payPointNum";
    private static final String ORDER_INFO_GAME_TYPE = "gameType";
    private static final String ORDER_INFO_ORDER_DESC = "orderDesc";
    private static final String META_DATA_MerchantId = "ZMMerchantId";
    private static final String META_DATA_AppId = "ZMAppId";
	
    private static Handler mPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

    
	public static void init(Activity activity){
		mActivity = activity;
	}
	
	public static void startPay(String payPoint, String payPrice, String notify_url, String transferData, String orderId){
		Log.i(TAG, "startPay start");
		
		mEpsEntry = EpsEntry.getInstance();
		
		String merchantId = getMerchantId(mActivity);
        String merchantPasswd = PayUtils.sky_merchantKey;
        String appId = getAppId(mActivity);
        String paymethod = "sms";
        String appName = "百人牛牛2";
        String appVersion = "7";
        String systemId = "300024";
        String channelId = PayUtils.sky_channelID;
        String payType = "4";
		
        SkyPaySignerInfo signInfo = new SkyPaySignerInfo();
        signInfo.setMerchantPasswd(merchantPasswd);
        signInfo.setMerchantId(merchantId);
        signInfo.setAppId(appId);
        signInfo.setNotifyAddress(notify_url);
        Log.i(TAG, notify_url);
        signInfo.setAppName(appName);
        signInfo.setAppVersion(appVersion);
        signInfo.setPayType(payType);
        signInfo.setPrice(payPrice);
        signInfo.setOrderId(orderId);
        signInfo.setReserved1(transferData, false);
		
        String gameType = "1";

		String signOrderInfo = signInfo.getOrderString();
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append(ORDER_INFO_PAY_METHOD + "=").append(paymethod).append("&");
        orderInfo.append(ORDER_INFO_SYSTEM_ID + "=").append(systemId).append("&");
        orderInfo.append(ORDER_INFO_CHANNEL_ID + "=").append(channelId).append("&");
        orderInfo.append(ORDER_INFO_PAY_POINT_NUM + "=").append(payPoint).append("&");
        orderInfo.append(ORDER_INFO_GAME_TYPE + "=").append(gameType).append("&");
        orderInfo.append("useAppUI=").append(false).append("&");
        orderInfo.append(signOrderInfo);
        String orderDesc = "Wonderful!!!";
        orderInfo.append("&" + ORDER_INFO_ORDER_DESC + "=")
                .append(orderDesc);

		mEpsEntry.startPay(mActivity, orderInfo.toString(), mPayHandler);        
	}
	
    public static String getAppId(Context context) {
    	String info = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Object appid_obj = appInfo.metaData.get(META_DATA_AppId);
            int id = Integer.parseInt(appid_obj.toString());
            Log.i(TAG, "getAppId = "+id);
            info = ""+id;
        } catch (Exception e) {
            Log.w(TAG, "getAppId error", e);
        }
        return info;
    }

    public static String getMerchantId(Context context) {
    	String info = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            
            Object merchantid_obj = appInfo.metaData.get(META_DATA_MerchantId);
            int id = Integer.parseInt(merchantid_obj.toString());
            Log.i(TAG, "getMerchantId = "+id);
            info = ""+id;
        } catch (Exception e) {
            Log.w(TAG, "getMerchantId error", e);
        }
        return info;
    }
}
