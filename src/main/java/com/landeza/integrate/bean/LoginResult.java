/*
 * Gathers the result of a login. Channel number, channel name, sub-channel, app ID and SDK version
 * are read from SDKZY's config data when the object is built. Callers then set the user ID, token,
 * extra info and channel IDs. toJsonString serializes a subset into a JSON object obtained from
 * JsonUtil. Both constructors need SDKZY's config to be loaded first.
 */
package com.landeza.integrate.bean;

import android.content.Context;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.helper.DeviceInfo;
import com.landeza.integrate.util.JsonUtil;

/**
 * userId, token, exInfo and channelAppId start as "" rather than null, so the JSON gets empty
 * strings until they are set.
 */
public class LoginResult {
    // SGDK 登录后用户在SGDK中的ID
    public String userId = "";

    // SGDK 登录获取到的token
    public String token = "";

    // SGDK 登录请求额外信息
    public String exInfo = "";


    // 渠道AppId
    public String channelAppId = "";

    // 设备信息
    public DeviceInfo deviceInfo;

    // 渠道ID
    public int channel;
    // 渠道名称
    public String channelName;
    //渠道相关
    public String subChannel;
    // 玩家在渠道的ID
    public String channelUserId;

    // 应用ID
    public String appId;

    // sdk版本号
    public String sdkVersion;

    /**
     * Differs from the Context constructor only in building DeviceInfo without a context.
     * Integer.parseInt throws NumberFormatException if "advChannel" is missing, because getValue
     * then returns null, or if it is not numeric. For example, "12" gives channel 12 and
     * subChannel "12".
     */
    public LoginResult() {
        deviceInfo = new DeviceInfo();
        final SDKConfigData sdkConfigData = SDKZY.getInstance().getSDKParams();
        this.channel = Integer.parseInt(sdkConfigData.getValue("advChannel"));
        this.channelName = sdkConfigData.getValue("channelName");
        // subChannel reads the same "advChannel" key as channel, so both start with the same value
        // until setSubChannel changes it.
        this.subChannel = sdkConfigData.getValue("advChannel");
        this.appId = sdkConfigData.getValue("appId");
        this.sdkVersion=sdkConfigData.getValue("sdkVersion");
    }

    /**
     * The context goes only to DeviceInfo; config values still come from the SDKZY singleton.
     */
    public LoginResult(Context applicationContext) {
        deviceInfo = new DeviceInfo(applicationContext);
        final SDKConfigData sdkConfigData = SDKZY.getInstance().getSDKParams();
        this.channel = Integer.parseInt(sdkConfigData.getValue("advChannel"));
        this.channelName = sdkConfigData.getValue("channelName");
        this.subChannel = sdkConfigData.getValue("advChannel");
        this.appId = sdkConfigData.getValue("appId");
        this.sdkVersion=sdkConfigData.getValue("sdkVersion");
    }

    /**
     * 获取渠道
     * 
     * @return
     */
    public int getAdvChannel() {
        return channel;
    }

    /**
     * 获取appId。
     * 
     * @return
     */
    public String getAppId() {
        return appId;
    }

    public String getChannelName() {
		return channelName;
	}

	/**
     * 获取设备信息。
     * 
     * @return
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * 获取额外参数。
     * 
     * @return
     */
    public String getExInfo() {
        return exInfo;
    }

    /**
     * 获取sdk版本号。
     *
     * @return
     */
    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * 获取玩家在渠道的ID。
     * 
     * @return
     */
    public String getThirdAccoutId() {
        // Returns channelUserId, which neither constructor sets, so it is null until
        // setThirdAccoutId is called.
        return channelUserId;
    }

    /**
     * 获取渠道应用ID。
     * 
     * @return
     */
    public String getThirdAppId() {
        return channelAppId;
    }

    /**
     * 获取登录校验的TOKEN。
     * 
     * @return
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取SGDK登录后的用户ID
     * 
     * @return
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 设置玩家在渠道的ID。
     * 
     * @param channelAccountId
     */
    public void setThirdAccoutId(String channelAccountId) {
        this.channelUserId = channelAccountId;
    }

    /**
     * 设置渠道应用ID。
     * 
     * @param channelAppId
     */
    public void setThirdAppId(String channelAppId) {
        this.channelAppId = channelAppId;
    }

    /**
     * 设置登录校验的TOKEN
     * 
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 设置SGDK用户ID
     * 
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    /**
     * Writes appId, advChannel (as an int), channelName, userId, token, sdkVersion, exInfo,
     * deviceInfo and thirdAppId. Device data comes from JsonUtil.getDeviceSimpleJson(), not from
     * the deviceInfo field. subChannel and channelUserId are not written.
     */
    public String toJsonString() {
        return JsonUtil.getLoginJson().setValue("appId", this.appId)
                .setValue("advChannel", channel).setValue("channelName",channelName)
                .setValue("userId", userId).setValue("token", token)
                .setValue("sdkVersion",sdkVersion).setValue("exInfo", exInfo)
                .setValue("deviceInfo", JsonUtil.getDeviceSimpleJson())
        		.setValue("thirdAppId", channelAppId).toString();
    }

	/**
	 * Starts as the raw "advChannel" string from the config.
	 */
	public String getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}
    
    
}
