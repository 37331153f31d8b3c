/*
 * An edge block made of cloud, whose properties are built from scratch by CloudPresets.properties
 * for the given cloud type. Collision becomes empty for entities that CloudPresets.shouldCollide
 * lets through. Stepping, overlap and falling go to CloudPresets, while item use is left to
 * BlockEdge.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCloudEdge extends BlockEdge implements ICloud
{
	/**
	 * cloud_type is the only stored field. The getter casts to BlockCloudEdge, so only this class
	 * can be encoded.
	 */
	public static final MapCodec<BlockEdge> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			CloudAPI.CloudType.CODEC.fieldOf("cloud_type").forGetter(block -> ((BlockCloudEdge)block).cloudType)
			).apply(instance, BlockCloudEdge::new));
	@Override
	public MapCodec<BlockEdge> codec() { return CODEC; }

	/**
	 * Used here only by the codec, because its effect is already fixed in the properties.
	 */
	protected final CloudAPI.CloudType cloudType;

	public BlockCloudEdge(CloudAPI.CloudType cloudType)
	{
		// Unlike the blocks that copy a vanilla template, the properties here come entirely from
		// the cloud type.
		super(CloudPresets.properties(cloudType));
		this.cloudType = cloudType;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Queries made with the shared empty context keep the parent shape. Any entity that should
		// not collide gets no shape at all.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	/**
	 * Replaces the parent's stepOn rather than adding to it.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * The parent's fallOn is not called, so fall outcomes depend only on
	 * CloudPresets.onFallenUpon.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
