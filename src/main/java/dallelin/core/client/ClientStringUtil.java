package dallelin.core.client;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Turns translated text carrying section-sign format codes into styled components.
 */
public final class ClientStringUtil
{
	private static final char SECTION = '\u00A7';

	private ClientStringUtil()
	{
	}

	/**
	 * Translates the key and turns its format codes into styles, for example "§7Hold §eShift"
	 * gives "Hold " in grey and "Shift" in yellow.
	 */
	public static MutableComponent translateAndComputeStyle(String key)
	{
		return computeStyle(I18n.get(key), new StyleState());
	}

	/**
	 * Translates the key and adds one tooltip line per line of the text. Lines end at a line break
	 * or at a written "\n", as older language files have it. A style still open at the end of a
	 * line carries on into the next, so the lines look as the unsplit text would.
	 */
	public static void translateAndSplitTooltip(String key, List<Component> tooltip)
	{
		StyleState state = new StyleState();

		for (String line : I18n.get(key).split("\\\\n|\\r?\\n", -1))
		{
			tooltip.add(computeStyle(line, state));
		}
	}

	private static MutableComponent computeStyle(String text, StyleState state)
	{
		MutableComponent result = Component.empty();
		StringBuilder segment = new StringBuilder();

		for (int i = 0; i < text.length(); ++i)
		{
			char c = text.charAt(i);

			if (c != SECTION)
			{
				segment.append(c);
				continue;
			}

			// A code always takes the next character, known or not; a trailing section sign is
			// dropped.
			state.flush(result, segment);
			if (i + 1 < text.length()) state.apply(ChatFormatting.getByCode(text.charAt(++i)));
		}

		state.flush(result, segment);
		return result;
	}

	/**
	 * The colour and formats in effect. A colour clears the formats before it, and reset clears
	 * everything, as the game reads these codes.
	 */
	private static final class StyleState
	{
		private ChatFormatting color = null;
		private final EnumSet<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

		void apply(ChatFormatting format)
		{
			if (format == null) return;

			if (format == ChatFormatting.RESET)
			{
				this.color = null;
				this.formats.clear();
			}
			else if (format.isColor())
			{
				this.color = format;
				this.formats.clear();
			}
			else
			{
				this.formats.add(format);
			}
		}

		void flush(MutableComponent result, StringBuilder segment)
		{
			if (segment.isEmpty()) return;

			MutableComponent part = Component.literal(segment.toString());
			if (this.color != null) part.withStyle(this.color);
			for (ChatFormatting format : this.formats) part.withStyle(format);
			result.append(part);
			segment.setLength(0);
		}
	}
}
