/*
 * Stand-in for the Minecraft host class ComposterBlock: the chance each item has to raise a
 * composter's level. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ComposterBlock extends Block
{
	public static final Object2FloatMap<ItemLike> COMPOSTABLES = new Object2FloatOpenHashMap<>();

	public ComposterBlock(BlockBehaviour.Properties properties)
	{
		super(properties);
	}
}
