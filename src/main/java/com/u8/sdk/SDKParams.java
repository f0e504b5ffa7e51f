/*
 * Wraps the loaded properties; getString returns null for any key they lack.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * The channel parameters of assets/developer_config.properties.
 */
public class SDKParams {
	private final Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
