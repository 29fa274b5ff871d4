/*
 * Describes one payment order: order and product data, price, count, server and role details, and
 * extra strings, all as public fields with plain accessors. It implements Serializable so an
 * instance can be stored or passed whole. Money and exchange rate are kept as strings, with no
 * parsing or checks here. toString lists only some fields.
 */
package com.landeza.integrate.bean;

import java.io.Serializable;

/**
 * SGDK 支付参数类
 */
public class PayParams implements Serializable {

    /**
     * Fixed at 1 so serialized instances stay readable across builds. Changing it makes stored or
     * passed instances fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    // SGDK订单号
    public String orderId;

    // SGDK 商品Id
    public String productId;

    // SGDK 商品名称
    public String productName;

    // SGDK 商品描述
    public String productDesc;

    // SGDK 商品原价
    public String money;

    // SGDK 人民币转换人账货币比率
    public String exchangeRate;

    // SGDK 账货币的名称
    public String coinType;

    // SGDK 购买数量
    public int count;

    // SGDK 请求额外信息
    public String oExInfo;

    // SGDK 区服ID
    public String serverId;

    // SGDK 区服名称
    public String serverName;

    // SGDK 角色ID
    public String roleId;

    // SGDK 角色名称
    public String roleName;

    // SGDK 角色等级
    public String roleLevel;

    // SGDK VIP等级
    public String roleVIPLevel;

    // SGDK 社团
    public String roleParty;

    // SGDK 角色余额信息
    public String roleBalance;

    // SGDK 提交额外数据
    public String rExInfo;

    // SGDK 渠道商品ID
    public String channelProductId;

    // SGDK 购买用途 (游戏开发人员不用关心该值)
    public String extension;

    // SGDK 支付回调地址 (游戏开发人员不用关心该值)
    public String notifyUrl;

    public String getChannelProductId() {
        return channelProductId;
    }

    public String getCoinType() {
        return coinType;
    }

    /**
     * count is a primitive, so it reads 0 until setCount is called.
     */
    public int getCount() {
        return count;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getExtension() {
        return extension;
    }

    public String getMoney() {
        return money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleParty() {
        return roleParty;
    }

    public String getRoleVIPLevel() {
        return roleVIPLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * The accessors for oExInfo and rExInfo keep the field's one-letter prefix in lower case after
     * get/set.
     */
    public String getoExInfo() {
        return oExInfo;
    }

    public String getrExInfo() {
        return rExInfo;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setCoinType(String coinType) {
        this.coinType = coinType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleParty(String roleParty) {
        this.roleParty = roleParty;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * The parameter is named exInfo, so it does not shadow oExInfo, and the assignment needs no
     * "this".
     */
    public void setoExInfo(String exInfo) {
        oExInfo = exInfo;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

	@Override
	public String toString() {
		// Omits productDesc, exchangeRate, serverName, roleVIPLevel, roleParty, roleBalance and
		// extension. For example, money "6.00" and count 2 print as "...;money:6.00;count:2;...".
		StringBuffer buffer = new StringBuffer();
        buffer.append("orderId:" + orderId);
        buffer.append(";productId:" + productId);
        buffer.append(";productName:" + productName);
        buffer.append(";money:" + money);
        buffer.append(";count:" + count);
        buffer.append(";oExInfo:" + oExInfo);
        buffer.append(";serverId:" + serverId);
        buffer.append(";roleId:" + roleId);
        buffer.append(";roleName:" + roleName);
        buffer.append(";roleLevel:" + roleLevel);
        buffer.append(";rExInfo:" + rExInfo);
        buffer.append(";coinType:" + coinType);
        buffer.append(";channelProductId:" + channelProductId);
        buffer.append(";notifyUrl:" + notifyUrl);
        return buffer.toString();
	}
    
}
