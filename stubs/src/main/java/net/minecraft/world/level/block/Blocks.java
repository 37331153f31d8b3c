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
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.grower.TreeGrower;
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

	public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).ignitedByLava()));
	public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK, BlockBehaviour.Properties.of().noCollission().pushReaction(PushReaction.DESTROY)));
	public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock(OAK_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS)));
	public static final Block OAK_SLAB = register("oak_slab", new SlabBlock(BlockBehaviour.Properties.ofFullCopy(OAK_PLANKS)));
	public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(3.0F).noOcclusion().ignitedByLava().pushReaction(PushReaction.DESTROY)));
	public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(3.0F).noOcclusion().ignitedByLava()));
	public static final Block OAK_SIGN = register("oak_sign", new StandingSignBlock(WoodType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).noCollission().strength(1.0F).ignitedByLava()));
	public static final Block OAK_HANGING_SIGN = register("oak_hanging_sign", new CeilingHangingSignBlock(WoodType.OAK, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).noCollission().strength(1.0F).ignitedByLava()));
	public static final Block CHEST = register("chest", new ChestBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava(), () -> BlockEntityType.CHEST));
	public static final Block BARREL = register("barrel", new BarrelBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava()));
}
