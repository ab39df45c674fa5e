// Stand-in for the Bukkit server API, not the real one: only what ChatLink calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

//Values and defaults by dotted path, such as Twitter.Link; each dot is a nested section
public class FileConfiguration {
	
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();
	
	public class Options {
		private boolean copyDefaults;
		
		//When on, save also writes the defaults that the values lack
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
	
	public Options options() {
		return options;
	}
	
	@SuppressWarnings("unchecked")
	public void addDefault(String path, Object value) {
		Map<String, Object> section = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.put(keys[keys.length - 1], value);
	}
	
	//The value as text; a missing path gives its default, else null
	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value == null ? null : value.toString();
	}
	
	private static Object get(Object section, String path) {
		for (String key : path.split("\\.")) {
			if (!(section instanceof Map)) {
				return null;
			}
			section = ((Map<?, ?>) section).get(key);
		}
		return section;
	}
	
	//A missing file loads as empty
	public void load(File file) throws IOException {
		if (file.exists()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> loaded = new Yaml().load(reader);
				values = loaded == null ? new LinkedHashMap<>() : loaded;
			}
		}
	}
	
	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(options.copyDefaults ? merge(defaults, values) : values, writer);
		}
	}
	
	//The defaults with the values laid over them, section by section
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values) {
		Map<String, Object> merged = new LinkedHashMap<>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object fallback = merged.get(entry.getKey());
			merged.put(entry.getKey(), fallback instanceof Map && entry.getValue() instanceof Map
					? merge((Map<String, Object>) fallback, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}
}
