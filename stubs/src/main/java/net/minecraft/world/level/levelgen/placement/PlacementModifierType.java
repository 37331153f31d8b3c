/*
 * Stand-in for the Minecraft host interface PlacementModifierType: the codec of a kind of
 * placement modifier. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

public interface PlacementModifierType<P extends PlacementModifier>
{
	MapCodec<P> codec();
}
