package dallelin.core.client;

import net.minecraft.client.resources.language.I18n;

/**
 * Translation through the client's current language.
 */
public final class Localization
{
	private Localization()
	{
	}

	/**
	 * The translated text of the key, or the key itself when the language does not have it.
	 */
	public static String get(String key)
	{
		return I18n.get(key);
	}
}
