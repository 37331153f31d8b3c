/*
 * Stand-in for the Minecraft client class EnchantmentNames: the random glyph names of the
 * enchanting table offers. It keeps its seeded random and builds a name of random words from the
 * host's word list. It holds only the members the mod calls.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.RandomSource;

public class EnchantmentNames
{
	private static final EnchantmentNames INSTANCE = new EnchantmentNames();
	private static final String[] WORDS = "the elder scrolls klaatu berata niktu xyzzy bless curse light darkness fire air earth water hot dry cold wet ignite snuff embiggen twist shorten stretch fiddle destroy imbue galvanize enchant free limited range of towards inside sphere cube self other ball mental physical grow shrink demon elemental spirit animal creature beast humanoid undead fresh stale phnglui mglwnafh cthulhu rlyeh wgahnagl fhtagnbaguette".split(" ");
	private final RandomSource random = RandomSource.create(0L);

	public static EnchantmentNames getInstance()
	{
		return INSTANCE;
	}

	public void initSeed(long seed)
	{
		this.random.setSeed(seed);
	}

	public FormattedText getRandomName(Font font, int maxWidth)
	{
		StringBuilder builder = new StringBuilder();
		int words = this.random.nextInt(2) + 3;

		for (int i = 0; i < words; ++i)
		{
			if (i != 0) builder.append(" ");
			builder.append(WORDS[this.random.nextInt(WORDS.length)]);
		}

		return FormattedText.of(builder.toString());
	}
}
