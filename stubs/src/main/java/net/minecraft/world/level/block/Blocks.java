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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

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
	public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK, BlockBehaviour.Properties.of().noCollission().randomTicks()));
	public static final Block CRIMSON_NYLIUM = register("crimson_nylium", new Block(BlockBehaviour.Properties.of()));
	public static final Block WARPED_NYLIUM = register("warped_nylium", new Block(BlockBehaviour.Properties.of()));
	public static final Block FIRE = register("fire", new FireBlock(BlockBehaviour.Properties.of().noCollission()));
	public static final Block STONE_BRICKS = register("stone_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block CHISELED_STONE_BRICKS = register("chiseled_stone_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block PRISMARINE_BRICKS = register("prismarine_bricks", new Block(BlockBehaviour.Properties.of()));
	public static final Block POLISHED_ANDESITE = register("polished_andesite", new Block(BlockBehaviour.Properties.of()));
	public static final Block SMOOTH_STONE = register("smooth_stone", new Block(BlockBehaviour.Properties.of()));

	public static final Block SHORT_GRASS = register("short_grass", new TallGrassBlock(BlockBehaviour.Properties.of().noCollission()));
	/**
	 * A plain block here, unlike vanilla's dandelion, which is a flower that needs soil beneath it
	 * and breaks when that is gone.
	 */
	public static final Block DANDELION = register("dandelion", new Block(BlockBehaviour.Properties.of()));
	/**
	 * A plain block, so unlike vanilla's cactus it neither hurts entities that touch it nor grows.
	 */
	public static final Block CACTUS = register("cactus", new Block(BlockBehaviour.Properties.of()));
	public static final Block VINE = register("vine", new Block(BlockBehaviour.Properties.of().randomTicks()));
	public static final Block TALL_GRASS = register("tall_grass", new Block(BlockBehaviour.Properties.of()));
	public static final Block HAY_BLOCK = register("hay_block", new Block(BlockBehaviour.Properties.of()));
	/**
	 * A plain block rather than vanilla's leaves class, so isExceptionForConnection gives false
	 * for it, and it never decays.
	 */
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_LOG = register("oak_log", new Block(BlockBehaviour.Properties.of()));
	public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_WOOD = register("oak_wood", new Block(BlockBehaviour.Properties.of()));
	public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of()));
	/**
	 * From here to the button, these are plain blocks with none of the facing, half, open or
	 * powered states that vanilla gives stairs, slabs, fences, gates, trapdoors, doors, signs,
	 * plates and buttons.
	 */
	public static final Block OAK_STAIRS = register("oak_stairs", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_SLAB = register("oak_slab", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_FENCE = register("oak_fence", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_DOOR = register("oak_door", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_SIGN = register("oak_sign", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_WALL_SIGN = register("oak_wall_sign", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_HANGING_SIGN = register("oak_hanging_sign", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_WALL_HANGING_SIGN = register("oak_wall_hanging_sign", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", new Block(BlockBehaviour.Properties.of()));
	public static final Block OAK_BUTTON = register("oak_button", new Block(BlockBehaviour.Properties.of()));
	public static final Block POTTED_DANDELION = register("potted_dandelion", new Block(BlockBehaviour.Properties.of()));
	public static final Block POTTED_OAK_SAPLING = register("potted_oak_sapling", new Block(BlockBehaviour.Properties.of()));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of()));
	public static final Block PODZOL = register("podzol", new Block(BlockBehaviour.Properties.of()));
	public static final Block MYCELIUM = register("mycelium", new Block(BlockBehaviour.Properties.of()));
	public static final Block ENCHANTING_TABLE = register("enchanting_table", new Block(BlockBehaviour.Properties.of()));

	/**
	 * The loot table of glass drops it only to a silk-touch tool; the stand-in's data holds no
	 * table for glass and gives glass no item, so broken it drops nothing.
	 */
	public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.of()));

	public static final Block WHITE_BED = register("white_bed", new BedBlock(BlockBehaviour.Properties.of()));
	public static final Block RED_BED = register("red_bed", new BedBlock(BlockBehaviour.Properties.of()));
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

	/**
	 * A plain block with no block entity or inventory, unlike vanilla's trapped chest, which holds
	 * items and gives redstone power when opened.
	 */
	public static final Block TRAPPED_CHEST = register("trapped_chest", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava(), () -> BlockEntityType.CHEST));

	public static final Block BARREL = register("barrel", new BarrelBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));

	public static final Block FLOWER_POT = register("flower_pot", new FlowerPotBlock(null, () -> AIR, BlockBehaviour.Properties.of().noOcclusion()));

	/**
	 * Left out of the block registry: a core test registers a block of its own under "farmland".
	 */
	public static final Block FARMLAND = new FarmBlock(BlockBehaviour.Properties.of());

	/**
	 * A plain block, so unlike vanilla's sand it does not fall when nothing is under it.
	 */
	public static final Block SAND = register("sand", new Block(BlockBehaviour.Properties.of()));

	public static final Block SOUL_SAND = register("soul_sand", new Block(BlockBehaviour.Properties.of()));

	public static final Block END_STONE = register("end_stone", new Block(BlockBehaviour.Properties.of()));

	/**
	 * A plain block, so unlike vanilla's kelp it never grows and holds no water.
	 */
	public static final Block KELP = register("kelp", new Block(BlockBehaviour.Properties.of().noCollission()));

	public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)));

	/**
	 * Vanilla stone needs a pickaxe to drop anything and takes time to mine; this stone has
	 * neither rule.
	 */
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));

	public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(BlockBehaviour.Properties.of()));

	// The host bootstraps the fire odds once the blocks exist.
	static
	{
		FireBlock.bootStrap();
	}
}
