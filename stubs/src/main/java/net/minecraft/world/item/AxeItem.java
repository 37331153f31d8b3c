/*
 * Stand-in for the Minecraft host class AxeItem: the tool that strips logs. It holds only the
 * members the mod calls and the method the mod's mixin hooks.
 */
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends DiggerItem
{
	public AxeItem(Tier tier, Item.Properties properties)
	{
		super(tier, BlockTags.MINEABLE_WITH_AXE, properties);
	}

	/**
	 * NeoForge's lookup of the state a block strips to, or null; the stand-in knows none of the
	 * vanilla pairs.
	 */
	public static BlockState getAxeStrippingState(BlockState originalState)
	{
		return null;
	}

	/**
	 * The stripped form of a log; the stand-in knows none of the vanilla pairs.
	 */
	private Optional<BlockState> getStripped(BlockState unstrippedState)
	{
		return Optional.empty();
	}
}
