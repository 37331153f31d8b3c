/*
 * Cloud variant of an RGB block whose physics and entity contact are handed to CloudPresets. A
 * per-instance flag, also stored in the codec, can remove collision entirely. When the flag is
 * set, collision still depends on the querying context. Walking on the block, standing inside it
 * and landing on it are each forwarded unchanged to the matching CloudPresets hook.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockRGBCloud extends BlockRGB implements ICloud
{
	/**
	 * The codec is typed to BlockRGB, so the getter casts back to this class to read
	 * has_collision. Decoding rebuilds the block through the two-argument constructor.
	 */
	public static final MapCodec<BlockRGB> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			propertiesCodec(),
			Codec.BOOL.fieldOf("has_collision").forGetter(b -> ((BlockRGBCloud) b).hasCollision)
	).apply(i, BlockRGBCloud::new));
	@Override public MapCodec<BlockRGB> codec() { return CODEC; }

	public final boolean hasCollision;

	public BlockRGBCloud(final BlockBehaviour.Properties properties, final boolean hasCollision)
	{
		super(properties, DyeColor.BLUE);
		this.hasCollision = hasCollision;
	}

	@Override
	public boolean skipRendering(final BlockState state, final BlockState adjacentState, final Direction side)
	{
		// Faces touching another state of this same block object are culled, so adjacent clouds
		// render as one mass. Other neighbours fall back to the inherited rule.
		return adjacentState.getBlock() == this || super.skipRendering(state, adjacentState, side);
	}

	@Override
	public VoxelShape getCollisionShape(final BlockState state, final BlockGetter world, final BlockPos pos, final CollisionContext context)
	{
		// With the flag off the shape is always empty. With it on, the shared empty context, which
		// is used for queries made without an entity, gets the full inherited shape. Any other
		// context is left to CloudPresets.shouldCollide.
		return hasCollision && (context == CollisionContext.empty() || CloudPresets.shouldCollide(state, world, pos, context)) ? super.getCollisionShape(state, world, pos, context) : Shapes.empty();
	}

	@Override
	public void stepOn(final Level world, final BlockPos pos, final BlockState state, final Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(final BlockState state, final Level world, final BlockPos pos, final Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	@Override
	public void fallOn(final Level world, final BlockState state, final BlockPos pos, final Entity entity, final float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
