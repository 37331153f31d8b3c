/*
 * Tests how ClientStringUtil turns translated text with section-sign format codes into styled runs
 * and tooltip lines. Each test loads its own language table. The runs helper flattens a
 * component's siblings into "text|formats" strings for comparison.
 */
package dallelin.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientStringUtilTest
{
	@AfterEach
	void restoreLanguage()
	{
		// Puts back an empty language table so one test's entries are not still loaded in the
		// next.
		Language.inject(Language.fromMap(Map.of()));
	}

	/**
	 * Each styled run as its text and formats, e.g. "Hold |GRAY".
	 */
	private static List<String> runs(Component component)
	{
		List<String> runs = new ArrayList<>();
		// Only the siblings are listed, so text set on the root component itself would not show
		// up.
		for (Component part : component.getSiblings()) runs.add(part.getString() + "|" + String.join(",", ((MutableComponent) part).getStyle().stream().map(ChatFormatting::name).toList()));
		return runs;
	}

	@Test
	void formatCodesBecomeStylesAndAColourClearsTheFormatsBeforeIt()
	{
		// §7 sets gray; §l then §e gives yellow, with the colour dropping the bold; §o adds italic
		// to the yellow; §r clears all, and the lone trailing § is left out of the last run.
		Language.inject(Language.fromMap(Map.of("info.test.mode", "§7Hold §l§eShift§o!§r and scroll§")));

		MutableComponent text = ClientStringUtil.translateAndComputeStyle("info.test.mode");

		assertEquals(List.of("Hold |GRAY", "Shift|YELLOW", "!|YELLOW,ITALIC", " and scroll|"), runs(text));
		// A key with no translation comes back as the key itself.
		assertEquals("info.test.missing", ClientStringUtil.translateAndComputeStyle("info.test.missing").getString());
	}

	@Test
	void aTooltipIsSplitIntoLinesAndTheStyleCarriesOver()
	{
		// A real newline and the escaped two-character \n both split lines. The blue from §9
		// carries into the second line until §c turns the third red.
		Language.inject(Language.fromMap(Map.of("info.test.shift", "§9First\nsecond\\n§cthird")));
		List<Component> tooltip = new ArrayList<>(List.of(Component.literal("name")));

		ClientStringUtil.translateAndSplitTooltip("info.test.shift", tooltip);

		// The existing name line stays first, so three split lines make four entries.
		assertEquals(4, tooltip.size());
		assertEquals(List.of("First|BLUE"), runs(tooltip.get(1)));
		assertEquals(List.of("second|BLUE"), runs(tooltip.get(2)));
		assertEquals(List.of("third|RED"), runs(tooltip.get(3)));
	}
}
