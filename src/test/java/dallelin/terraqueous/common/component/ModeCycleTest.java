/*
 * Checks the mode enums of the multitool, the staff and harvesting. next(mode, reverse) steps
 * through a fixed ring in either direction, BROKEN never leaves itself, and of(name) reads a saved
 * name back, with a fallback for unknown names. walk gathers a ring by calling next until it
 * returns to its start.
 */
package dallelin.terraqueous.common.component;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

/**
 * The tool, staff and harvest modes that a player cycles with the mode key.
 */
class ModeCycleTest
{
	/**
	 * Collects the modes met from start until next leads back to start. The cap of 10 ends the
	 * loop if a step never returns, so the list comparison fails instead of the test hanging.
	 */
	private static <E> List<E> walk(E start, BiFunction<E, Boolean, E> next, boolean reverse)
	{
		List<E> seen = new ArrayList<>();
		E mode = start;
		do
		{
			seen.add(mode);
			mode = next.apply(mode, reverse);
		}
		while (mode != start && seen.size() < 10);
		return seen;
	}

	@Test
	void eachModeCyclesThroughItsOrderAndBackInReverse()
	{
		// Forward, the tool goes pickaxe, shovel, axe, hoe, weapon and wraps back to pickaxe;
		// BROKEN is not part of the ring.
		assertEquals(List.of(MultiToolMode.Enum.PICKAXE, MultiToolMode.Enum.SHOVEL, MultiToolMode.Enum.AXE, MultiToolMode.Enum.HOE, MultiToolMode.Enum.WEAPON),
				walk(MultiToolMode.Enum.PICKAXE, MultiToolMode.Enum::next, false));
		// In reverse, the step from pickaxe wraps to the last mode, weapon, and the rest follow in
		// the opposite order.
		assertEquals(List.of(MultiToolMode.Enum.PICKAXE, MultiToolMode.Enum.WEAPON, MultiToolMode.Enum.HOE, MultiToolMode.Enum.AXE, MultiToolMode.Enum.SHOVEL),
				walk(MultiToolMode.Enum.PICKAXE, MultiToolMode.Enum::next, true));
		assertEquals(List.of(StaffMode.Enum.VAPOR, StaffMode.Enum.LIGHT, StaffMode.Enum.DENSE, StaffMode.Enum.STORM),
				walk(StaffMode.Enum.VAPOR, StaffMode.Enum::next, false));
		assertEquals(List.of(StaffMode.Enum.VAPOR, StaffMode.Enum.STORM, StaffMode.Enum.DENSE, StaffMode.Enum.LIGHT),
				walk(StaffMode.Enum.VAPOR, StaffMode.Enum::next, true));
		assertEquals(List.of(HarvestMode.Enum.ALL, HarvestMode.Enum.TYPE, HarvestMode.Enum.BLOCK, HarvestMode.Enum.STATE),
				walk(HarvestMode.Enum.ALL, HarvestMode.Enum::next, false));
		assertEquals(List.of(HarvestMode.Enum.ALL, HarvestMode.Enum.STATE, HarvestMode.Enum.BLOCK, HarvestMode.Enum.TYPE),
				walk(HarvestMode.Enum.ALL, HarvestMode.Enum::next, true));
	}

	@Test
	void aBrokenMultiToolStaysBroken()
	{
		// BROKEN returns itself in both directions, so a broken tool cannot be cycled out of that
		// mode.
		assertEquals(MultiToolMode.Enum.BROKEN, MultiToolMode.Enum.BROKEN.next(false));
		assertEquals(MultiToolMode.Enum.BROKEN, MultiToolMode.Enum.BROKEN.next(true));
	}

	@Test
	void savedNamesReadBackAndUnknownNamesFallBack()
	{
		// A name written by toString reads back as the same mode, and lower-case names work for
		// the tool and harvest modes.
		assertEquals(StaffMode.Enum.STORM, StaffMode.of(StaffMode.Enum.STORM.toString()).mode());
		assertEquals(MultiToolMode.Enum.HOE, MultiToolMode.of("hoe").mode());
		assertEquals(HarvestMode.Enum.BLOCK, HarvestMode.of("block").mode());

		// Three inputs fall back to the mode each walk above starts from: an unknown name, a name
		// in the wrong case (HOE) and null. They give VAPOR, PICKAXE and ALL.
		assertEquals(StaffMode.Enum.VAPOR, StaffMode.of("normal").mode());
		assertEquals(MultiToolMode.Enum.PICKAXE, MultiToolMode.of("HOE").mode());
		assertEquals(HarvestMode.Enum.ALL, HarvestMode.of(null).mode());
	}
}
