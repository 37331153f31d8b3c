package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;

/**
 * The kinds of crafting block: each knows whether it is a cloud and which block entity, if any, it
 * holds. BlockCrafting and BlockFurnace build their properties and block entities from it.
 */
public enum EnumCrafter implements StringRepresentable
{
	/**
	 * The cloud workbench opens a crafting menu for its position and holds no block entity.
	 */
	CLOUD_WORKBENCH("cloud_workbench", true, null),
	CRAFTBENCH("craftbench", false, (pos, state) -> new TileEntityCraftBench(false, pos, state)),
	CLOUD_CRAFTBENCH("cloud_craftbench", true, (pos, state) -> new TileEntityCraftBench(true, pos, state)),
	CRAFTFURNACE("craftfurnace", false, (pos, state) -> new TileEntityCraftFurnace(false, pos, state)),
	CLOUD_CRAFTFURNACE("cloud_craftfurnace", true, (pos, state) -> new TileEntityCraftFurnace(true, pos, state)),
	CLOUD_FURNACE("cloud_furnace", true, TileEntityCloudFurnace::new);

	/**
	 * Saved as the lowercase name.
	 */
	public static final Codec<EnumCrafter> CODEC = StringRepresentable.fromEnum(EnumCrafter::values);

	private final String name;
	private final boolean isCloud;
	private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile;

	private EnumCrafter(String name, boolean isCloud, BlockEntityType.BlockEntitySupplier<? extends BlockEntity> tile)
	{
		this.name = name;
		this.isCloud = isCloud;
		this.tile = tile;
	}

	@Override
	public String getSerializedName()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}

	public boolean isCloud()
	{
		return this.isCloud;
	}

	/**
	 * Cloud crafters take the cloud properties with strength 2; the others are stone with strength
	 * 5 and the stone sound.
	 */
	public BlockBehaviour.Properties getProperties()
	{
		if (this.isCloud) return CloudPresets.properties().strength(2F);
		return BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(5.0F).sound(SoundType.STONE);
	}

	/**
	 * A new block entity for this kind, or null for kinds without one.
	 */
	public BlockEntity createTile(BlockPos pos, BlockState state)
	{
		return this.tile != null ? this.tile.create(pos, state) : null;
	}
}
