/*
 * Logs a channel user in to the SDK server: posts the LoginResult JSON (with the channel's user data
 * as exInfo) to logUrl + "api/login", signed with MD5(data + logKey + logSecret), and on code 200
 * fills in the server's userId, token and the channel user id before SDKHelper.loginSuccess. A
 * refusal or a connection fault reports SDKHelper.loginFail. Results are delivered on the UI thread.
 */
package com.landeza.integrate.helper;

import android.app.Activity;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.CryptogramUtil;
import com.landeza.integrate.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

	public static UserManager instance;

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public void login(final Activity activity, String userData) {
		final LoginResult result = new LoginResult(activity.getApplicationContext());
		result.setExInfo(userData);
		SDKConfigData config = SDKZY.getInstance().getSDKParams();
		String logKey = config.getValue("logKey");
		String data = result.toJsonString();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data);
		params.put("appKey", logKey);
		params.put("sign", CryptogramUtil.encryptMD5(data + logKey + config.getValue("logSecret")));
		HttpConnectionUtil.asyncConnect(config.getValue("logUrl") + "api/login", params,
				HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {
			@Override
			public void onComplete(String body, Object extendData) {
				boolean ok = false;
				try {
					JSONObject json = new JSONObject(body);
					if (json.getInt("code") == 200) {
						JSONObject user = json.getJSONObject("data");
						result.setUserId(user.getString("userId"));
						result.setToken(user.getString("token"));
						result.setThirdAccoutId(user.getString("channelUserId"));
						ok = true;
					} else {
						LogUtil.e("login refused: " + json.optString("error_msg"));
					}
				} catch (JSONException e) {
					LogUtil.e("login answer: " + e);
				}
				report(activity, ok ? result : null);
			}

			@Override
			public void onFault() {
				report(activity, null);
			}
		});
	}

	static void report(Activity activity, final LoginResult result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					SDKHelper.loginSuccess(result);
				} else {
					SDKHelper.loginFail();
				}
			}
		});
	}
}
