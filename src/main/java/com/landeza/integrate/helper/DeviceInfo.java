/*
 * Captures a snapshot of device identifiers at construction time: the model, an OS string of
 * "android" plus the release version, and the device id, MAC address and Android ID read through
 * DeviceUtil. The getters only return those stored values.
 */
package com.landeza.integrate.helper;

import android.content.Context;
import android.os.Build;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.util.DeviceUtil;

public class DeviceInfo {
	 public Context context;
	 public String model;
	 public String androidId;
	 public String operatorOs; // 操作系统
	 public String deviceNo; // 设备号
	 public String localMac; //Mac地址
	 
	 /**
	  * Uses whatever context the SDKZY singleton holds at the moment of construction, and
	  * otherwise fills the fields exactly as the Context constructor does.
	  */
	 public DeviceInfo() {
		this.context = SDKZY.getInstance().getContext();
		this.model = Build.MODEL;
		this.operatorOs = "android" + Build.VERSION.RELEASE;
		this.deviceNo = DeviceUtil.getDeviceId(context);
		this.localMac = DeviceUtil.getLocalMacAddress(context);
		this.androidId = DeviceUtil.getAndroidId(context);
	 }
	 
	 public DeviceInfo(Context context) {
		this.context = context;
		this.model = Build.MODEL;
		this.operatorOs = "android" + Build.VERSION.RELEASE;
		this.deviceNo = DeviceUtil.getDeviceId(context);
		this.localMac = DeviceUtil.getLocalMacAddress(context);
		this.androidId = DeviceUtil.getAndroidId(context);
	 }
	 
	 
	 public String getModel() {
		return model;
	 }
	public String getAndroidId() {
		return androidId;
	}

	public String getOperatorOs() {
		return operatorOs;
	}
	 
	public String getDeviceNo() {
		return deviceNo;
	}
	 
	public String getLocalMac() {
		return localMac;
	}
	 
}
