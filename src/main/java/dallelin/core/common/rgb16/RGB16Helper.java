package dallelin.core.common.rgb16;

import java.util.Locale;

import net.minecraft.world.item.DyeColor;

/**
 * An RGB16 index packs three channels of 16 levels as 0xRGB, so indexes 0 to 4095 are colours and
 * level n stands for the byte n * 17 (0x0 gives 0x00, 0xA gives 0xAA, 0xF gives 0xFF). Index 4096
 * means no colour: it draws as -1 (untinted white) and reads as the white dye.
 */
public class RGB16Helper
{
	public static final short NONE = 4096;

	public static boolean isColor(short index)
	{
		return index >= 0 && index < NONE;
	}

	/**
	 * Channels are levels 0 to 15 and are clamped to that range, so (10, 5, 4) gives 0xA54.
	 */
	public static short getIndexFor(int red, int green, int blue)
	{
		return (short) (Math.clamp(red, 0, 15) << 8 | Math.clamp(green, 0, 15) << 4 | Math.clamp(blue, 0, 15));
	}

	/**
	 * Snaps an RGB colour to the nearest level per channel; alpha is ignored. 0xF9801D gives 0xF82.
	 */
	public static short getIndexFor(int rgb)
	{
		return getIndexFor(Math.round(((rgb >> 16) & 0xFF) / 17F), Math.round(((rgb >> 8) & 0xFF) / 17F), Math.round((rgb & 0xFF) / 17F));
	}

	public static short getIndexFor(DyeColor dye)
	{
		return getIndexFor(dye.getTextureDiffuseColor());
	}

	/**
	 * Takes a dye name as DyeColor spells it ("light_blue"), also with a namespace or tag path in
	 * front ("c:dyes/light_blue") or in the older camel-case form ("dyeLightBlue"). Gives -1 for a
	 * name that is no dye.
	 */
	public static short getIndexFor(String dyeName)
	{
		DyeColor dye = getDyeByName(dyeName);
		return dye == null ? -1 : getIndexFor(dye);
	}

	private static DyeColor getDyeByName(String dyeName)
	{
		if (dyeName == null || dyeName.isEmpty()) return null;

		String name = dyeName.substring(Math.max(dyeName.lastIndexOf(':'), dyeName.lastIndexOf('/')) + 1);

		if (name.length() > 3 && name.startsWith("dye") && Character.isUpperCase(name.charAt(3)))
			name = name.substring(3).replaceAll("([a-z])([A-Z])", "$1_$2");

		return DyeColor.byName(name.toLowerCase(Locale.ROOT), null);
	}

	/**
	 * The opaque ARGB colour of an index; -1 for NONE and for anything outside 0 to 4095.
	 */
	public static int getColor(short index)
	{
		if (!isColor(index)) return -1;
		return 0xFF000000 | ((index >> 8) & 0xF) * 17 << 16 | ((index >> 4) & 0xF) * 17 << 8 | (index & 0xF) * 17;
	}

	/**
	 * The dye whose colour lies nearest (in RGB distance) to the index's colour; white for NONE.
	 */
	public static DyeColor getDyeColor(short index)
	{
		if (!isColor(index)) return DyeColor.WHITE;

		int color = getColor(index);
		DyeColor nearest = DyeColor.WHITE;
		int best = Integer.MAX_VALUE;

		for (DyeColor dye : DyeColor.values())
		{
			int other = dye.getTextureDiffuseColor();
			int dr = ((color >> 16) & 0xFF) - ((other >> 16) & 0xFF);
			int dg = ((color >> 8) & 0xFF) - ((other >> 8) & 0xFF);
			int db = (color & 0xFF) - (other & 0xFF);
			int distance = dr * dr + dg * dg + db * db;

			if (distance < best)
			{
				best = distance;
				nearest = dye;
			}
		}

		return nearest;
	}

	/**
	 * The channel levels with formatting codes, for example "§cR10 §aG5 §9B4"; callers append the
	 * dye name after it.
	 */
	public static String getTooltip(short index)
	{
		if (!isColor(index)) return "\u00A77\u00A7o-";
		return "\u00A7cR" + ((index >> 8) & 0xF) + " \u00A7aG" + ((index >> 4) & 0xF) + " \u00A79B" + (index & 0xF);
	}
}
