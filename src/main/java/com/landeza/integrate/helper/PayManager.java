/*
 * Sends payment requests to the log server and reports each outcome back through a caller-supplied
 * Handler. Server settings are copied from the SDKZY config when the class loads, so SDKZY's
 * parameters must be set before PayManager is first used. Each request method builds a URL under
 * logUrl and fills a form map with a sign made by hashing concatenated fields with appSecret. It
 * then posts the map asynchronously and turns the reply into a Message: what 0 for success, 1 for
 * a server code other than 200 with that code in arg1, and what 2 when the connection faults or
 * the reply cannot be read.
 */
package com.landeza.integrate.helper;

import a.a.a.d.b;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.network.HttpConnectionUtil;
import com.landeza.integrate.util.CryptogramUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

	public static final String TAG = PayManager.class.getName();

	/**
	 * Evaluated at class load, and the constants below copy from it then, so later changes to the
	 * SDK parameters are not seen here.
	 */
	public static SDKConfigData params = SDKZY.getInstance().getSDKParams();
	
	public static final String  advChannel		= params.getValue("advChannel");
	public static final String  logUrl			= params.getValue("logUrl");
	public static final String  appKey 		= params.getValue("logKey");
	public static final String  appSecret 		= params.getValue("logSecret");
	
	public String paymentUrl;
	
	public static PayManager payManager;

	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static PayManager getInstance() {
		if (payManager == null) {
			payManager = new PayManager();
		}
		return payManager;
	}
	
	/**
	 * Asks which pay methods the order can use. The transaction id travels in the query string,
	 * while the user and channel fields go in the posted body, so SDKZY must already hold a login
	 * result. The sign hashes userId + appKey + appSecret; for example "u1", "k" and "s" give the
	 * input "u1ks". On code 200 the parsed JSONObject goes in obj with arg1 set to 1; any other
	 * code sets arg2 to 1.
	 */
	public void getPayWays(final Handler handler, PayParams payParams) {
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/payway");
		url.append("?transactionId=" + payParams.getOrderId());
		url.append("&exInfo=URL");
		b.a(TAG, url.toString());
		
		Map<String, Object> params = new HashMap<String,Object>();
		String userId = SDKZY.getInstance().getLoginResult().getUserId();
		params.put("userId", userId);
		params.put("appKey", appKey);
		// advChannel is sent as an int, so a non-numeric config value throws NumberFormatException
		// here, before any request goes out.
		params.put("advChannel", Integer.parseInt(advChannel));
		params.put("advSubChannel",SDKZY.getInstance().getLoginResult().getSubChannel());
		StringBuffer sb = new StringBuffer();
		sb.append(userId).append(appKey).append(appSecret);
		String sign = CryptogramUtil.encryptMD5(sb.toString());
		params.put("sign", sign);
		
		String paymentUrl = url.toString();
		HttpConnectionUtil.asyncConnect(paymentUrl, params,  HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {			
			@Override
			public void onComplete(String result, Object extendData) {
				b.a(TAG, result);

				Message msg = handler.obtainMessage();
				try {
					JSONObject json = new JSONObject(result);
		            int code = json.getInt("code");

		            if (code == 200) {
		            	msg.what = 0;
		            	msg.arg1 = 1;
		            	msg.obj = json;
		            } else {
		            	msg.what = 1;
		                msg.arg1 = code;
		                msg.arg2 = 1;
		            }
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = 2;
				}
				
				handler.sendMessage(msg);
			}
			
			@Override
			public void onFault() {
				System.out.println("fail...");
				handler.sendEmptyMessage(2);
			}
		});
	}
	
	/**
	 * Creates a WeChat H5 order, and its sign hashes orderId + appKey + appSecret. On code 200,
	 * obj carries data.oExInfo as the redirect URL and arg1 carries payType parsed as an int. Any
	 * other code sets arg2 to 6008.
	 */
	public void payByWXWapMode(Activity activity, PayParams payParams, final String payType, final Handler handler) {
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/wapPayOrder");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", SDKZY.getInstance().getLoginResult().getUserId());
		params.put("transactionId", payParams.getOrderId());
		params.put("appKey", appKey);
		params.put("productId", payParams.getProductId());
		params.put("payType", payType);
		params.put("operatorOs", "android" + Build.VERSION.RELEASE);
		
		//额外参数exInfo (对于微信h5支付，请传入参数应用名称（必填）和包名（必填）)
		JSONObject exInfoJson=new JSONObject();
		try {
			String appName = (String) activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo());
			String packageName = activity.getPackageName();
			exInfoJson.put("appName", appName);
			exInfoJson.put("packageName", packageName);
			// exInfo is sent as a JSON string, not as a nested object. If building it throws, the
			// request still goes out without exInfo.
			params.put("exInfo", exInfoJson.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append(payParams.getOrderId()).append(appKey).append(appSecret);
		String sign = CryptogramUtil.encryptMD5(sb.toString());
		params.put("sign", sign);
		
		String paymentUrl = url.toString();
		HttpConnectionUtil.asyncConnect(paymentUrl, params,  HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {			
			@Override
			public void onComplete(String result, Object extendData) {
				b.a(TAG, result);

				Message msg = handler.obtainMessage();
				try {
					JSONObject json = new JSONObject(result);
		            int code = json.getInt("code");

		            if (code == 200) {
		            	// getJSONObject and getString throw JSONException when data or oExInfo is
		            	// absent. That exception is caught below, and the message goes out as what 2.
		            	JSONObject dataJson = json.getJSONObject("data");
		            	String redirectUrl = dataJson.getString("oExInfo");
		            	msg.what = 0;
		            	msg.arg1 = Integer.parseInt(payType);
		            	msg.obj = redirectUrl;
		            } else {
		            	msg.what = 1;
		                msg.arg1 = code;
		                msg.arg2 = 6008;
		            }
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = 2;
				}
				
				handler.sendMessage(msg);
			}
			
			@Override
			public void onFault() {
				System.out.println("fail...");
				handler.sendEmptyMessage(2);
			}
		});
	}

	
	/**
	 * Builds the same body fields and orderId-based sign as payByWXWapMode, minus operatorOs and
	 * exInfo. The reply is never inspected: any completed response is forwarded as what 0, with
	 * the raw result string in obj and payType parsed into arg1.
	 */
	public void payByWapMode(PayParams payParams, final String payType, final Handler handler) {
		StringBuffer url = new StringBuffer(logUrl);
		url.append("api/wapOrder");
		b.a(TAG, url.toString());
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("userId", SDKZY.getInstance().getLoginResult().getUserId());
		params.put("transactionId", payParams.getOrderId());
		params.put("appKey", appKey);
		params.put("productId", payParams.getProductId());
		params.put("payType", payType);
		StringBuffer sb = new StringBuffer();
		sb.append(payParams.getOrderId()).append(appKey).append(appSecret);
		String sign = CryptogramUtil.encryptMD5(sb.toString());
		params.put("sign", sign);
		
		String paymentUrl = url.toString();
		HttpConnectionUtil.asyncConnect(paymentUrl, params,  HttpConnectionUtil.HttpMethod.POST, null, new HttpConnectionUtil.HttpConnectionCallback() {			
			@Override
			public void onComplete(String result, Object extendData) {
				b.a(TAG, result);

				Message msg = handler.obtainMessage();
            	msg.what = 0;
            	msg.arg1 = Integer.parseInt(payType);
            	msg.obj = result;
				
				handler.sendMessage(msg);
			}
			
			@Override
			public void onFault() {
				System.out.println("fail...");
				handler.sendEmptyMessage(2);
			}
		});
	}

}
