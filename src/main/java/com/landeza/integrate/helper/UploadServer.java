/*
 * Reports SDK lifecycle events (init, login, entering the game, role data and payment) to a
 * logging server. Each public report method returns at once when logOpen is "0". Otherwise it puts
 * its event fields in a map and hands that map to mergeMap, which adds device fields and a sign
 * and posts it asynchronously, only logging the reply. login must run first, because it stores the
 * LoginResult that enterGame, pay and uploadUser read the user id from.
 */
package com.landeza.integrate.helper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.ChannelUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.DateUtil;
import com.landeza.integrate.util.DeviceUtil;
import com.landeza.integrate.util.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UploadServer {
	/**
	 * These static fields are captured from the SDKZY parameters at class load, so those
	 * parameters must be set before UploadServer is first referenced.
	 */
	public static SDKConfigData params = SDKZY.getInstance().getSDKParams();
	public static String appId = params.getValue("appId").toString();
	public static String logOpen = params.getValue("logOpen");
	public static String logUrl = params.getValue("logUrl");
	public static String logKey = params.getValue("logKey");
	public static String sdkVersion = params.getValue("sdkVersion");
	public static String advChannel = params.getValue("advChannel");
	public static String TAG = UploadServer.class.getName();
	
	/**
	 * Posts role and server fields to submitEntergame. submitType is sent as a String here, but
	 * uploadUser sends its raw value.
	 */
	public static void enterGame(final Context act, SubmitExtraDataParams params) {
		Log.e(TAG, "upload enterGame ===> "+logOpen);
		if(logOpen.equals("0")) return;
		
		final String roleId = params.getRoleId();
		final String userId = result.getUserId();
		final String roleName = params.getRoleName();
		final String roleLevel = params.getRoleLevel();
		final String roleVIPLevel = params.getRoleVIPLevel();
		final String society = params.getSociety();
		final String serverId = params.getServerId();
		final String serverName = params.getServerName();
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/submitEntergame");
		Map<String, Object> map_params = new HashMap<String,Object>();
		map_params.put("appKey", logKey);
		map_params.put("source", 1);
		map_params.put("advChannel", advChannel);
		
		map_params.put("advSubChannel", getSubChannel(act));
		map_params.put("userId", userId);
		map_params.put("gameZoneId", serverId);
		map_params.put("roleId", roleId);
		map_params.put("roleName", roleName);
		map_params.put("vipLevel", roleVIPLevel);
		map_params.put("guildName", society);
		map_params.put("thirdGameZoneName", serverName);
		map_params.put("level", roleLevel);
		map_params.put("submitType",String.valueOf(params.getSubmitType()));
		mergeMap(act, url.toString(), map_params);
	}
	
	/**
	 * For advChannel 900018 it reads the com.snowfish.channelid meta-data entry. Otherwise it uses
	 * ChannelUtil.getChannel and falls back to advChannel itself when that returns null; for
	 * example, advChannel "100" with no channel found gives "100".
	 */
	public static String getSubChannel(final Context act) {
		String ret = "";
		if(advChannel.equals("900018")) {
			ret = DeviceUtil.getMetaData(act, "com.snowfish.channelid");
		} else {
			ret = ChannelUtil.getChannel(act);
			if (ret == null) {
				ret = advChannel;
			}
		}
		return ret;
	}
	
	public static void init(final Context act) {
		Log.e(TAG, "upload init ===> "+logOpen);
		if(logOpen.equals("0")) return;
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/submitInit");
		Map<String, Object> map_params = new HashMap<String,Object>();
		map_params.put("appKey", logKey);
		map_params.put("source", 1);
		map_params.put("advChannel", advChannel);
		
		map_params.put("advSubChannel", getSubChannel(act));
		
		mergeMap(act, url.toString(), map_params);
		
	}
	
	/**
	 * Set by login and shared by the later reports; it stays null until login has run.
	 */
	public static LoginResult result;
	public static void login(final Context act, LoginResult result) {
		Log.e(TAG, "upload login ===> "+logOpen);
		if(logOpen.equals("0")) return;
		// Stored only after the logOpen check, so with logging off this field is never set. The
		// other reports also return before reading it in that case.
		UploadServer.result = result;
		final String userId = result.getUserId();
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/submitLogin");
		Map<String, Object> map_params = new HashMap<String,Object>();
		map_params.put("appKey", logKey);
		map_params.put("source", 1);
		map_params.put("userId", userId);
		map_params.put("advChannel", advChannel);
		
		map_params.put("advSubChannel", getSubChannel(act));
		mergeMap(act, url.toString(), map_params);
	}
	
	/**
	 * Adds shared fields to the caller's map in place and posts the map to url. The sign hashes
	 * appId, the map's source, the map's advChannel and logKey concatenated; for example, appId
	 * "A", source 1, advChannel "C" and logKey "K" give the input "A1CK". Event fields such as
	 * userId are not part of the sign.
	 */
	public static void mergeMap(final Context act, String url, Map<String, Object> map) {
		// 0 when Wi-Fi is connected, 1 otherwise.
		int network  = NetWorkUtil.isWifiConnect(act) ? 0 : 1;
		map.put("network", network); 
		
		map.put("model", Build.MODEL);
		map.put("operatorOs", "android" + Build.VERSION.RELEASE);
		String deviceNo = DeviceUtil.getDeviceId(act);
		map.put("deviceNo", deviceNo);
		map.put("version",	DeviceUtil.getVersion(act));
		map.put("sdkVersion", sdkVersion);
		
		String mac = DeviceUtil.getLocalMacAddress(act);
		String androidId = DeviceUtil.getAndroidId(act);
		map.put("device", mac + "#" + androidId); 
		map.put("clientTime", DateUtil.getTimeStringFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
		StringBuffer signSource = new StringBuffer();
		signSource.append(appId).append(map.get("source")).append(map.get("advChannel")).append(logKey);
		String sign = CryptogramUtil.encryptMD5(signSource.toString());
		map.put("sign", sign);
		// The reply is only logged; failures are neither retried nor passed to any caller.
		HttpConnectionUtil.asyncConnect(url, map,  HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {			
			@Override
			public void onComplete(String result, Object extendData) {
				Log.w(TAG, result);
			}
			
			@Override
			public void onFault() {
				Log.e(TAG, "onFault...");
			}
		});
	}

	/**
	 * Chooses the endpoint by channel: api/payment for advChannel 900018 and client/log/payment
	 * for all others. This report sends appId rather than appKey, and it turns roleLevel into a
	 * String by concatenating it with an empty string.
	 */
	public static void pay(Context act, PayParams payParams) {
		Log.e(TAG, "upload pay ===> "+logOpen);
		if(logOpen.equals("0")) return;
		final String serverId = payParams.getServerId();
		final String roleId = payParams.getRoleId();
		final String roleLevel = ""+payParams.getRoleLevel();
		final String proId = payParams.getProductId();
		final String orderId = payParams.getOrderId();
		final String userId = result.getUserId();
		StringBuffer url = new StringBuffer(logUrl);
		if(advChannel.equals("900018")) {
			url.append("api/payment");
		} else {
			url.append("client/log/payment");
		}
		
		Map<String, Object> map_params = new HashMap<String,Object>();
		map_params.put("appId", appId);
		map_params.put("source", 1);
		map_params.put("advChannel", advChannel);
		
		map_params.put("advSubChannel", getSubChannel(act));
		map_params.put("userId", userId);
		map_params.put("gameOrderId", orderId);
		map_params.put("gameZoneId",serverId);
		map_params.put("roleId",roleId);
		map_params.put("level",roleLevel);
		map_params.put("productId",proId);
		mergeMap(act, url.toString(), map_params);
	}

	/**
	 * Posts full role details to submitGameUserInfo and sends both appKey and appId. The server id
	 * goes under thirdGameZoneId here, but under gameZoneId in enterGame.
	 */
	public static void uploadUser(Context act, SubmitExtraDataParams params) {
		Log.e(TAG, "upload User ===> "+logOpen);
		if(logOpen.equals("0")) return;
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/submitGameUserInfo");
		
		final String roleId = params.getRoleId();
		final String userId = result.getUserId();
		final String roleName = params.getRoleName();
		final String roleLevel = params.getRoleLevel();
		final String roleVIPLevel = params.getRoleVIPLevel();
		final String society = params.getSociety();
		final String serverId = params.getServerId();
		final String serverName = params.getServerName();
		
		Map<String, Object> map_params = new HashMap<String,Object>();
		map_params.put("appKey", logKey);
		map_params.put("source", 1);
		map_params.put("advChannel", advChannel);
		
		map_params.put("advSubChannel", getSubChannel(act));
		map_params.put("userId", userId);
		map_params.put("roleId", roleId);
		map_params.put("roleName", roleName);
		map_params.put("level", roleLevel);
		map_params.put("vipLevel", roleVIPLevel);
		map_params.put("guildName", society);
		map_params.put("thirdGameZoneId", serverId);
		map_params.put("thirdGameZoneName", serverName);
		map_params.put("submitType", params.getSubmitType());
		map_params.put("appId", appId);
		mergeMap(act, url.toString(), map_params);
	}
}
