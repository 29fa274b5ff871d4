/*
 * Holds the channel's app ID, app key, channel server address and a Facebook app ID as public
 * strings with plain accessors and no validation.
 */
package com.landeza.integrate.bean;

/**
 * 渠道参数
 */
public class ChannelSDKParams {
    // 应用的唯一ID
    public String appId;

    // 渠道分配给出的appKey
    public String appKey;

    // 渠道服务器地址
    public String channelServerAddr;

    // Facebook appId
    public String facebookAppId;

    @Override
    public String toString() {
        // Output order is facebookAppId, channelServerAddr, appId, appKey, which differs from
        // field order. Parts are separated by semicolons, and unset fields print as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("facebookAppId:" + facebookAppId);
        buffer.append(";channelServerAddr:" + channelServerAddr);
        buffer.append(";appId:" + appId);
        buffer.append(";appKey:" + appKey);
        return buffer.toString();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannelServerAddr() {
        return channelServerAddr;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelServerAddr(String channelServerAddr) {
        this.channelServerAddr = channelServerAddr;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }
}
