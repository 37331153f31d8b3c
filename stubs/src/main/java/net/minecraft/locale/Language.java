/*
 * Stand-in for the Minecraft host class Language: the translation table in use. The one in use
 * starts empty, so a key reads as itself, until another is injected. It holds only the members the
 * mod calls.
 */
package net.minecraft.locale;

import java.util.Map;

public abstract class Language
{
	private static volatile Language instance = fromMap(Map.of());

	public static Language getInstance()
	{
		return instance;
	}

	public static void inject(Language language)
	{
		instance = language;
	}

	/**
	 * A language answering from a fixed map, as the host's loaded language files do.
	 */
	public static Language fromMap(Map<String, String> translations)
	{
		Map<String, String> table = Map.copyOf(translations);
		return new Language()
		{
			@Override
			public String getOrDefault(String key, String defaultValue)
			{
				return table.getOrDefault(key, defaultValue);
			}

			@Override
			public boolean has(String key)
			{
				return table.containsKey(key);
			}
		};
	}

	public String getOrDefault(String key)
	{
		return this.getOrDefault(key, key);
	}

	public abstract String getOrDefault(String key, String defaultValue);

	public abstract boolean has(String key);
}
