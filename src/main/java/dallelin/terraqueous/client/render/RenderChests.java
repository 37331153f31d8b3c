/*
 * Renders the mod's chests by deriving the chest texture from the block's registry path and
 * caching one Material per texture key. It also keeps one block entity per block, created at the
 * origin with the block's default state, for use where no world position is available. Both caches
 * are static and shared by every renderer instance.
 */
package dallelin.terraqueous.client.render;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

import dallelin.terraqueous.Terraqueous;

public class RenderChests<T extends BlockEntity & LidBlockEntity> extends ChestRenderer<T>
{
	private static final Map<String, Material> MATERIALS = new HashMap<>();
	private static final Map<Block, BlockEntity> BLOCK_ENTITY = new HashMap<>();

	public RenderChests(BlockEntityRendererProvider.Context context)
	{
		super(context);
	}

	@Override
	protected Material getMaterial(T blockEntity, ChestType chestType)
	{
		return getChestTexture(blockEntity, chestType);
	}

	/**
	 * Examples: x_chest as SINGLE gives entity/chest/x_normal, and x_trapped_chest as LEFT gives
	 * entity/chest/x_trapped_left. A path without the _chest suffix falls back to the apple
	 * texture.
	 */
	public static Material getChestTexture(BlockEntity tile, ChestType chestType)
	{
		String id = BuiltInRegistries.BLOCK.getKey(tile.getBlockState().getBlock()).getPath();
		StringBuilder builder = new StringBuilder("entity/chest/");

		// strip the "_chest" suffix to get the wood name
		if (id.endsWith("_chest"))
			builder.append(id, 0, id.length() - 6);
		else
			builder.append("apple");

		// Trapped chests keep "_trapped" from the id and take no "_normal" marker.
		if (!id.endsWith("trapped_chest"))
			builder.append("_normal");

		if (chestType != ChestType.SINGLE)
			builder.append("_").append(chestType.getSerializedName());

		String key = builder.toString();

		// Each key maps to one Material, created on first use, so later calls return the same
		// instance.
		if (!MATERIALS.containsKey(key))
			MATERIALS.put(key, new Material(Sheets.CHEST_SHEET, Terraqueous.RESOURCE.apply(key)));

		return MATERIALS.get(key);
	}

	/**
	 * The block must implement EntityBlock, or the cast throws ClassCastException. Its block
	 * entity is created once, at BlockPos.ZERO, and reused on later calls.
	 */
	public static BlockEntity getForBlock(Block block)
	{
		if (!BLOCK_ENTITY.containsKey(block))
			BLOCK_ENTITY.put(block, ((EntityBlock) block).newBlockEntity(BlockPos.ZERO, block.defaultBlockState()));

		return BLOCK_ENTITY.get(block);
	}
}
