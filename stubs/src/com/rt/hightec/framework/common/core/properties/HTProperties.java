/*
 * Stand-in for the framework's properties (the framework cannot be had): texts and settings of
 * a plug-in read from a properties file.
 */
package com.rt.hightec.framework.common.core.properties;

import java.util.Properties;

public class HTProperties {

	private final Properties properties;

	public HTProperties(Properties properties) {
		this.properties = properties;
	}

	/**
	 * The text for the key; the key itself when there is none.
	 */
	public String getProperty(String key) {
		return properties.getProperty(key, key);
	}

	/**
	 * The comma separated values of the key, or null when it is not set.
	 */
	public String[] getInfoArray(String key) {
		String value = properties.getProperty(key);
		return value == null ? null : value.trim().split("\\s*,\\s*");
	}
}
