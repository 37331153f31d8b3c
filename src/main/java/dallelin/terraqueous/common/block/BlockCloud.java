package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

/**
 * The plain cloud block of one cloud type (light, dense or storm). Its KICKABLE state property
 * marks the clouds the world generates; placed clouds start without it. Collision, walking,
 * entity contact and landing are routed through CloudPresets.
 */
public class BlockCloud extends Block implements ICloud
{
	public static final MapCodec<BlockCloud> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			CloudAPI.CloudType.CODEC.fieldOf("cloud_type").forGetter(BlockCloud::getCloud)
			).apply(instance, BlockCloud::new));
	@Override
	public MapCodec<BlockCloud> codec() { return CODEC; }

	protected final CloudAPI.CloudType cloudType;

	public BlockCloud(CloudAPI.CloudType cloudType)
	{
		// Clouds are see-through, so they hide none of their neighbours' faces.
		super(CloudPresets.properties(cloudType).noOcclusion());
		this.cloudType = cloudType;
		this.registerDefaultState(this.defaultBlockState().setValue(CloudAPI.KICKABLE, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(CloudAPI.KICKABLE);
	}

	public CloudAPI.CloudType getCloud()
	{
		return this.cloudType;
	}

	@Override
	public boolean skipRendering(BlockState state, BlockState adjacentState, Direction side)
	{
		// Faces between two blocks of the same cloud are not drawn, so a cloud reads as one mass.
		return adjacentState.getBlock() == this || super.skipRendering(state, adjacentState, side);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// The empty context keeps the full block; entity contexts may pass through.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
