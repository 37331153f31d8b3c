/*
 * Stand-in for the Minecraft host class Potions: the vanilla potions the mod names. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions
{
	public static final Holder<Potion> WATER = Holder.direct(new Potion("water"));
	public static final Holder<Potion> AWKWARD = Holder.direct(new Potion("awkward"));
}
