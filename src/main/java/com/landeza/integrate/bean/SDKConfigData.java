/*
 * Wraps a Properties map of client SDK settings, filled by copying another Properties or by put,
 * and read through getValue. getValue returns null for a missing key.
 */
package com.landeza.integrate.bean;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * 客户端SDK配置数据
 */
public class SDKConfigData{
	public Properties configs;

	public SDKConfigData() {
		this.configs = new Properties();
	}

	/**
	 * A null source leaves the config empty. Keys are copied as their toString.
	 */
	public SDKConfigData(Properties values) {
		this();
		if (values != null) {
			for (Object p : values.keySet()) {
				put(p.toString(), values.getProperty(p.toString()));
			}
		}
	}

	public String toString() {
		StringBuilder result = new StringBuilder("渠道配置数据为：");
		if (this.configs != null)
			for (Object o : this.configs.keySet()) {
				result.append(o.toString()
						+ ":"
						+ this.configs.getProperty(o.toString()) + "\n");
			}
		return result.toString();
	}

	public boolean contains(String key) {
		return this.configs.containsKey(key);
	}

	public String getValue(String key) {
		if (this.configs.containsKey(key)) {
			try {
				// Re-reads the stored text's ISO-8859-1 bytes as UTF-8, undoing the Latin-1
				// decoding that Properties applies when loading. Both charsets are required on
				// every Java platform, so the catch does not fire in practice.
				return new String(this.configs.getProperty(key).getBytes(
						"ISO-8859-1"), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void put(String key, String value) {
		this.configs.put(key, value);
	}
}
