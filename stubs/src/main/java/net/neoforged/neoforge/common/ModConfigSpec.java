/*
 * Stand-in for the NeoForge class ModConfigSpec: the spec a Builder makes from its define calls,
 * and the values bound to a TOML config read with night-config. Loading corrects the config as the
 * loader does: a missing or invalid value takes its default, a number outside its range is
 * clamped, and list entries the element check rejects are dropped. It holds only the members the
 * mod calls.
 */
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

/**
 * Builds a spec from a Builder's define calls, then corrects a TOML config against it and binds
 * every value to that config, so get and set only work after acceptConfig or loadFile.
 */
public class ModConfigSpec
{
	private final Map<List<String>, ConfigValue<?>> values;
	private final Map<List<String>, String> comments;
	private CommentedConfig config;

	private ModConfigSpec(Map<List<String>, ConfigValue<?>> values, Map<List<String>, String> comments)
	{
		this.values = values;
		this.comments = comments;
	}

	public boolean isLoaded()
	{
		return this.config != null;
	}

	/**
	 * Corrects the config against the spec and binds every value to it.
	 */
	public void acceptConfig(CommentedConfig config)
	{
		for (ConfigValue<?> value : this.values.values())
		{
			Object raw = config.get(value.path);
			Object corrected = value.correct(raw);
			if (corrected != raw) config.set(value.path, corrected);
		}
		for (Map.Entry<List<String>, String> comment : this.comments.entrySet())
			if (config.contains(comment.getKey())) config.setComment(comment.getKey(), comment.getValue());
		this.config = config;
	}

	/**
	 * Stand-in only, the loader's part: reads the file if it exists, corrects it, binds the values
	 * and writes the corrected file back.
	 */
	public void loadFile(Path file) throws IOException
	{
		CommentedConfig read = Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : CommentedConfig.inMemory();
		this.acceptConfig(read);
		if (file.getParent() != null) Files.createDirectories(file.getParent());
		new TomlWriter().write(read, file, WritingMode.REPLACE);
	}

	public static class Builder
	{
		private final Deque<String> currentPath = new ArrayDeque<>();
		private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private String comment;

		public Builder comment(String comment)
		{
			this.comment = comment;
			return this;
		}

		public Builder push(String path)
		{
			this.currentPath.addLast(path);
			this.takeComment(List.copyOf(this.currentPath));
			return this;
		}

		public Builder pop()
		{
			if (this.currentPath.isEmpty()) throw new IllegalArgumentException("Attempted to pop more elements than are pushed");
			this.currentPath.removeLast();
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue)
		{
			@SuppressWarnings("unchecked")
			Function<Object, T> reader = value -> (T) value;
			return this.add(new ConfigValue<T>(this.path(path), defaultValue, value -> value != null && defaultValue.getClass().isInstance(value), reader));
		}

		public BooleanValue define(String path, boolean defaultValue)
		{
			return this.add(new BooleanValue(this.path(path), defaultValue));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max)
		{
			return this.add(new IntValue(this.path(path), defaultValue, min, max));
		}

		public DoubleValue defineInRange(String path, double defaultValue, double min, double max)
		{
			return this.add(new DoubleValue(this.path(path), defaultValue, min, max));
		}

		public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue)
		{
			return this.add(new EnumValue<>(this.path(path), defaultValue));
		}

		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator)
		{
			return this.add(new ListValue<>(this.path(path), defaultValue, elementValidator));
		}

		public ModConfigSpec build()
		{
			ModConfigSpec spec = new ModConfigSpec(new LinkedHashMap<>(this.values), new LinkedHashMap<>(this.comments));
			for (ConfigValue<?> value : this.values.values()) value.spec = spec;
			return spec;
		}

		private List<String> path(String path)
		{
			List<String> full = new ArrayList<>(this.currentPath);
			full.addAll(Arrays.asList(path.split("\\.")));
			this.takeComment(full);
			return List.copyOf(full);
		}

		private void takeComment(List<String> path)
		{
			if (this.comment != null) this.comments.put(path, this.comment);
			this.comment = null;
		}

		private <V extends ConfigValue<?>> V add(V value)
		{
			if (this.values.containsKey(value.getPath())) throw new IllegalArgumentException("Config value " + String.join(".", value.getPath()) + " is defined twice");
			this.values.put(value.getPath(), value);
			return value;
		}
	}

	public static class ConfigValue<T>
	{
		private final List<String> path;
		private final T defaultValue;
		private final Predicate<Object> validator;
		private final Function<Object, T> reader;
		private ModConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, Function<Object, T> reader)
		{
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.reader = reader;
		}

		public List<String> getPath()
		{
			return this.path;
		}

		public T getDefault()
		{
			return this.defaultValue;
		}

		/**
		 * Like the loader, a value cannot be read before its config is loaded.
		 */
		public T get()
		{
			if (this.spec == null || this.spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			Object raw = this.spec.config.get(this.path);
			// The value is read from the config on every call, and a missing entry gives the
			// default; NeoForge instead caches the read value until the config is reloaded.
			return raw == null ? this.defaultValue : this.reader.apply(raw);
		}

		public void set(T value)
		{
			if (this.spec == null || this.spec.config == null) throw new IllegalStateException("Cannot set config value before config is loaded.");
			this.spec.config.set(this.path, value instanceof Enum<?> e ? e.name() : value);
		}

		Object correct(Object raw)
		{
			return this.validator.test(raw) ? raw : this.write(this.defaultValue);
		}

		Object write(T value)
		{
			return value;
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean>
	{
		BooleanValue(List<String> path, boolean defaultValue)
		{
			super(path, defaultValue, value -> value instanceof Boolean, value -> (Boolean) value);
		}
	}

	public static class IntValue extends ConfigValue<Integer>
	{
		private final int min;
		private final int max;

		IntValue(List<String> path, int defaultValue, int min, int max)
		{
			super(path, defaultValue, value -> value instanceof Number n && n.longValue() >= min && n.longValue() <= max, value -> ((Number) value).intValue());
			this.min = min;
			this.max = max;
		}

		@Override
		Object correct(Object raw)
		{
			if (raw instanceof Number n && !(raw instanceof Double || raw instanceof Float)) return Math.clamp(n.longValue(), this.min, this.max);
			return super.correct(raw);
		}
	}

	public static class DoubleValue extends ConfigValue<Double>
	{
		private final double min;
		private final double max;

		DoubleValue(List<String> path, double defaultValue, double min, double max)
		{
			super(path, defaultValue, value -> value instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, value -> ((Number) value).doubleValue());
			this.min = min;
			this.max = max;
		}

		@Override
		Object correct(Object raw)
		{
			if (raw instanceof Number n) return Math.clamp(n.doubleValue(), this.min, this.max);
			return super.correct(raw);
		}
	}

	public static class EnumValue<V extends Enum<V>> extends ConfigValue<V>
	{
		EnumValue(List<String> path, V defaultValue)
		{
			super(path, defaultValue, value -> value instanceof String s && byName(defaultValue.getDeclaringClass(), s) != null || defaultValue.getDeclaringClass().isInstance(value),
					value -> defaultValue.getDeclaringClass().isInstance(value) ? defaultValue.getDeclaringClass().cast(value) : byName(defaultValue.getDeclaringClass(), value.toString()));
		}

		@Override
		Object write(V value)
		{
			return value.name();
		}

		private static <V extends Enum<V>> V byName(Class<V> type, String name)
		{
			// Names must match exactly, case included, unlike NeoForge's defineEnum, which by
			// default matches enum names ignoring case.
			for (V constant : type.getEnumConstants()) if (constant.name().equals(name)) return constant;
			return null;
		}
	}

	private static class ListValue<T> extends ConfigValue<List<? extends T>>
	{
		private final Predicate<Object> elementValidator;

		@SuppressWarnings("unchecked")
		ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator)
		{
			super(path, defaultValue, value -> value instanceof List<?>, value -> (List<? extends T>) value);
			this.elementValidator = elementValidator;
		}

		@Override
		Object correct(Object raw)
		{
			if (!(raw instanceof List<?> list)) return new ArrayList<>(this.getDefault());
			if (list.stream().allMatch(this.elementValidator)) return raw;
			return new ArrayList<>(list.stream().filter(this.elementValidator).toList());
		}
	}
}
