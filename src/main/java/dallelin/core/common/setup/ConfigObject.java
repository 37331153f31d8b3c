package dallelin.core.common.setup;

import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * A config entry declared apart from the loader: its key, default and, for numbers, its range,
 * or for lists the check each element must pass. The loader's value is bound later through wrap.
 * Until the config is loaded, get gives the default; after that, the loaded value, kept inside
 * the range for numbers.
 */
public class ConfigObject<T>
{
	private final String key;
	private final T defaultValue;
	private final T min;
	private final T max;
	private final Predicate<Object> validator;
	private ModConfigSpec.ConfigValue<T> value;
	private BiConsumer<ModConfigSpec.ConfigValue<T>, T> setter;

	protected ConfigObject(String key, T defaultValue, T min, T max, Predicate<Object> validator)
	{
		this.key = Objects.requireNonNull(key, "key");
		this.defaultValue = Objects.requireNonNull(defaultValue, "default of " + key);
		this.min = min;
		this.max = max;
		this.validator = validator;
	}

	public static <T> ConfigObject<T> of(String key, T defaultValue)
	{
		return new ConfigObject<>(key, defaultValue, null, null, null);
	}

	/**
	 * @throws IllegalArgumentException when min is above max or the default lies outside them
	 */
	public static ConfigObject<Integer> of(String key, int defaultValue, int min, int max)
	{
		if (min > max || defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Config " + key + ": default " + defaultValue + " is not within " + min + ".." + max);
		return new ConfigObject<>(key, defaultValue, min, max, null);
	}

	/**
	 * @throws IllegalArgumentException when min is above max or the default lies outside them
	 */
	public static ConfigObject<Double> of(String key, double defaultValue, double min, double max)
	{
		if (!(min <= max && defaultValue >= min && defaultValue <= max)) throw new IllegalArgumentException("Config " + key + ": default " + defaultValue + " is not within " + min + ".." + max);
		return new ConfigObject<>(key, defaultValue, min, max, null);
	}

	/**
	 * A list whose elements the validator checks when the file is read.
	 *
	 * @throws IllegalArgumentException when an element of the default fails the validator
	 */
	public static <E> ConfigObject<List<? extends E>> of(String key, List<? extends E> defaultValue, Predicate<Object> validator)
	{
		Objects.requireNonNull(validator, "validator of " + key);
		for (Object element : defaultValue)
			if (!validator.test(element)) throw new IllegalArgumentException("Config " + key + ": default entry '" + element + "' fails its own check");
		return new ConfigObject<>(key, defaultValue, null, null, validator);
	}

	public String getKey()
	{
		return this.key;
	}

	/**
	 * Object, so a builder call casts it to the primitive or list type it defines.
	 */
	public Object getDefault()
	{
		return this.defaultValue;
	}

	public Object min()
	{
		return this.min;
	}

	public Object max()
	{
		return this.max;
	}

	public Predicate<Object> validator()
	{
		return this.validator;
	}

	/**
	 * Defines the entry with the loader and keeps the value it hands back.
	 */
	public void wrap(Function<ConfigObject<T>, ? extends ModConfigSpec.ConfigValue<T>> define)
	{
		this.value = define.apply(this);
	}

	/**
	 * As wrap, with the loader's typed setter, which puts the default back when the loaded value
	 * cannot be read as T.
	 */
	public void wrap(Function<ConfigObject<T>, ? extends ModConfigSpec.ConfigValue<T>> define, BiConsumer<ModConfigSpec.ConfigValue<T>, T> setter)
	{
		this.wrap(define);
		this.setter = setter;
	}

	public T get()
	{
		if (this.value == null) return this.defaultValue;

		T loaded;
		try
		{
			loaded = this.value.get();
		}
		catch (IllegalStateException notLoaded)
		{
			return this.defaultValue;
		}
		catch (RuntimeException unreadable)
		{
			loaded = null;
		}

		if (loaded == null || !this.defaultValue.getClass().isInstance(loaded) && !(this.defaultValue instanceof List<?> && loaded instanceof List<?>))
		{
			if (this.setter != null) this.setter.accept(this.value, this.defaultValue);
			return this.defaultValue;
		}
		return this.clamp(loaded);
	}

	@SuppressWarnings("unchecked")
	private T clamp(T loaded)
	{
		if (this.min instanceof Integer low && this.max instanceof Integer high && loaded instanceof Number number)
			return (T) Integer.valueOf(Math.clamp(number.longValue(), low, high));
		if (this.min instanceof Double low && this.max instanceof Double high && loaded instanceof Number number)
			return (T) Double.valueOf(Math.clamp(number.doubleValue(), low, high));
		return loaded;
	}
}
