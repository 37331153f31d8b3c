/*
 * Stand-in for the Minecraft host class BlockTags: the vanilla block tags the mod names. It holds
 * only the members the mod calls.
 */
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags
{
	public static final TagKey<Block> WALLS = create("walls");
	public static final TagKey<Block> WALL_POST_OVERRIDE = create("wall_post_override");

	private static TagKey<Block> create(String name)
	{
		return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name));
	}

	public static final TagKey<Block> DIRT = create("dirt");
	public static final TagKey<Block> LEAVES = create("leaves");
	public static final TagKey<Block> LOGS = create("logs");
	public static final TagKey<Block> REPLACEABLE_BY_TREES = create("replaceable_by_trees");
	public static final TagKey<Block> TERRACOTTA = create("terracotta");

	public static final TagKey<Block> ENCHANTMENT_POWER_PROVIDER = create("enchantment_power_provider");

	public static final TagKey<Block> MINEABLE_WITH_AXE = create("mineable/axe");

	public static final TagKey<Block> FENCES = create("fences");

	public static final TagKey<Block> SAND = create("sand");

	public static final TagKey<Block> NYLIUM = create("nylium");

	public static final TagKey<Block> MINEABLE_WITH_PICKAXE = create("mineable/pickaxe");
}
