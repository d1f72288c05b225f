/*
 * Stand-in for the framework's plug-in base (the framework cannot be had): the plug-in's texts
 * come from language.properties and its settings from configuration.properties, both read
 * through the plug-in's own class loader.
 */
package com.rt.hightec.framework.common.core.plugin;

import com.rt.hightec.framework.common.core.properties.HTProperties;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class AbstractPlugin extends AbstractUIPlugin {

	private HTProperties languageProperties;

	private HTProperties pluginConfiguration;

	protected abstract ClassLoader getClassLoader();

	protected abstract String getPluginID();

	public String getTranslation(String key) {
		return getLanguageProperties().getProperty(key);
	}

	public synchronized HTProperties getLanguageProperties() {
		if (languageProperties == null) {
			languageProperties = read("language.properties");
		}
		return languageProperties;
	}

	public synchronized HTProperties getPluginConfiguration() {
		if (pluginConfiguration == null) {
			pluginConfiguration = read("configuration.properties");
		}
		return pluginConfiguration;
	}

	private HTProperties read(String name) {
		Properties properties = new Properties();
		try (InputStream in = getClassLoader().getResourceAsStream(name)) {
			if (in != null) {
				properties.load(in);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(getPluginID() + ": " + name, e);
		}
		return new HTProperties(properties);
	}
}
