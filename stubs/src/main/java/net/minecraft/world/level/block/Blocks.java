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
import net.minecraft.world.level.block.grower.TreeGrower;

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

	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
	public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK, BlockBehaviour.Properties.of().noCollission()));
	public static final Block CRIMSON_NYLIUM = register("crimson_nylium", new Block(BlockBehaviour.Properties.of()));
	public static final Block WARPED_NYLIUM = register("warped_nylium", new Block(BlockBehaviour.Properties.of()));
	public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of().noCollission()));
	public static final Block STONE_BRICKS = register("stone_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block POLISHED_ANDESITE = register("polished_andesite", new Block(BlockBehaviour.Properties.of()));
	public static final Block SMOOTH_STONE = register("smooth_stone", new Block(BlockBehaviour.Properties.of()));
}
