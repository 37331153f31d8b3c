/*
 * Stand-in for the Minecraft host class Blocks: the vanilla blocks the mod names, registered under
 * their ids. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public class Blocks
{
	public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().noCollission().air()));
	public static final Block NETHERRACK = register("netherrack", new Block(BlockBehaviour.Properties.of()));
	public static final Block BASALT = register("basalt", new Block(BlockBehaviour.Properties.of()));
	public static final Block BLACKSTONE = register("blackstone", new Block(BlockBehaviour.Properties.of()));
	public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of().noCollission()));

	private static <T extends Block> T register(String id, T block)
	{
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
	}

	public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of().noCollission()));
}
