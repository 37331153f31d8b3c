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
	public static final Block WHITE_WOOL = register("white_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block ORANGE_WOOL = register("orange_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block MAGENTA_WOOL = register("magenta_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block YELLOW_WOOL = register("yellow_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block LIME_WOOL = register("lime_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block PINK_WOOL = register("pink_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block GRAY_WOOL = register("gray_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block LIGHT_GRAY_WOOL = register("light_gray_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block CYAN_WOOL = register("cyan_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block PURPLE_WOOL = register("purple_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block BLUE_WOOL = register("blue_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block BROWN_WOOL = register("brown_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block GREEN_WOOL = register("green_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block RED_WOOL = register("red_wool", new Block(BlockBehaviour.Properties.of()));
	public static final Block BLACK_WOOL = register("black_wool", new Block(BlockBehaviour.Properties.of()));

	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of()));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
	/**
	 * Left out of the block registry: a core test registers a block of its own under "farmland".
	 */
	public static final Block FARMLAND = new FarmBlock(BlockBehaviour.Properties.of());
	public static final Block MYCELIUM = register("mycelium", new MyceliumBlock(BlockBehaviour.Properties.of()));
	public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of()));
	public static final Block GRAVEL = register("gravel", new Block(BlockBehaviour.Properties.of()));
	public static final Block SOUL_SAND = register("soul_sand", new Block(BlockBehaviour.Properties.of()));
	public static final Block WARPED_NYLIUM = register("warped_nylium", new Block(BlockBehaviour.Properties.of()));
	public static final Block END_STONE = register("end_stone", new Block(BlockBehaviour.Properties.of()));
	public static final Block SHORT_GRASS = register("short_grass", new TallGrassBlock(BlockBehaviour.Properties.of().noCollission()));
	public static final Block TALL_GRASS = register("tall_grass", new Block(BlockBehaviour.Properties.of().noCollission()));
	public static final Block VINE = register("vine", new VineBlock(BlockBehaviour.Properties.of().noCollission()));
	public static final Block KELP = register("kelp", new Block(BlockBehaviour.Properties.of().noCollission()));
}
