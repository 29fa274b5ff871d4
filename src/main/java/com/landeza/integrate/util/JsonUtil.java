/*
 * Builds a JSONObject through chained setValue calls, each returning the same builder, and
 * serialises it with toString. getDeviceSimpleJson uses this chain to gather five DeviceInfo
 * fields into one object.
 */
package com.landeza.integrate.util;

import com.landeza.integrate.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼装上报的 JSON：getLoginJson().setValue(k, v).setValue(...).toString()
 */
public class JsonUtil {

    /**
     * getDeviceSimpleJson returns this object itself rather than the builder.
     */
    public JSONObject json = new JSONObject();

    public static JsonUtil getLoginJson() {
        return new JsonUtil();
    }

    /**
     * 当前设备的简要信息（取 SDKZY 的 Activity）
     */
    public static JSONObject getDeviceSimpleJson() {
        DeviceInfo info = new DeviceInfo();
        return getLoginJson().setValue("model", info.getModel())
                .setValue("operatorOs", info.getOperatorOs())
                .setValue("deviceNo", info.getDeviceNo())
                .setValue("localMac", info.getLocalMac())
                .setValue("androidId", info.getAndroidId()).json;
    }

    public JsonUtil setValue(String key, Object value) {
        try {
            // put replaces any earlier value under the same key. A JSONException, such as one for
            // a NaN number, is only logged and the chain goes on, leaving that key as it was.
            json.put(key, value);
        } catch (JSONException e) {
            LogUtil.e("json " + key + ": " + e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
