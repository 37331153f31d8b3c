/*
 * A wall-mounted hanging sign whose properties are a full copy of a separately supplied sign
 * block. Its drops come from that block rather than from itself. It creates the
 * TileEntitySign.Hanging block entity. Collision is dropped for entities that shouldCollide lets
 * through, and entity events go to CloudPresets. The codec bypasses the supplier and restores the
 * properties directly.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockCloudSignHangingWall extends WallHangingSignBlock implements ICloud
{
	/**
	 * propertiesCodec() carries the block properties, so decoding goes through the private
	 * constructor. A decoded block therefore takes its properties from the data rather than from a
	 * supplied sign.
	 */
	public static final MapCodec<WallHangingSignBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			WoodType.CODEC.fieldOf("block_type").forGetter(block -> ((BlockCloudSignHangingWall)block).blockType),
			propertiesCodec()
			).apply(instance, BlockCloudSignHangingWall::new));
	@Override
	public MapCodec<WallHangingSignBlock> codec() { return CODEC; }

	/**
	 * Kept only so the codec can write the wood type back.
	 */
	protected final WoodType blockType;

	/**
	 * Private, shared by the codec and the public constructor so both paths end with the same
	 * field set.
	 */
	private BlockCloudSignHangingWall(WoodType blockType, BlockBehaviour.Properties properties)
	{
		super(blockType, properties);
		this.blockType = blockType;
	}

	/**
	 * postSign.get() is called twice, so it must already resolve to a block when this runs.
	 * dropsLike makes the wall sign use that block's loot table, so breaking it yields the post
	 * sign's drops.
	 */
	public BlockCloudSignHangingWall(Supplier<Block> postSign, WoodType blockType)
	{
		this(blockType, BlockBehaviour.Properties.ofFullCopy(postSign.get()).dropsLike(postSign.get()));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// Every state gets the mod's hanging sign tile entity.
		return new TileEntitySign.Hanging(pos, state);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Queries with the shared empty context keep the parent shape. Entities that should not
		// collide get none.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	/**
	 * The parent's stepOn is replaced rather than extended.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * Only CloudPresets handles falls here; super.fallOn is not called.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
