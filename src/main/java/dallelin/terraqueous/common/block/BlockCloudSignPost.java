/*
 * A standing sign made of cloud. Its properties are copied from the vanilla oak sign and adjusted
 * by CloudPresets.cloudify for the cloud type, while the wood type is given to StandingSignBlock.
 * It creates the TileEntitySign.Normal block entity. Collision is dropped for entities that
 * shouldCollide lets through, and step, overlap and fall events go to CloudPresets.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.tileentity.TileEntitySign;

public class BlockCloudSignPost extends StandingSignBlock implements ICloud
{
	/**
	 * Both fields are required. Each getter casts to BlockCloudSignPost, so encoding any other
	 * StandingSignBlock would fail.
	 */
	public static final MapCodec<StandingSignBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			CloudAPI.CloudType.CODEC.fieldOf("cloud_type").forGetter(block -> ((BlockCloudSignPost)block).cloudType),
			WoodType.CODEC.fieldOf("block_type").forGetter(block -> ((BlockCloudSignPost)block).blockType)
			).apply(instance, BlockCloudSignPost::new));
	@Override
	public MapCodec<StandingSignBlock> codec() { return CODEC; }

	/**
	 * Read only by the codec, since the cloud behaviour is already in the properties.
	 */
	protected final CloudAPI.CloudType cloudType;
	/**
	 * Mirrors the wood type given to super so the codec can encode it.
	 */
	protected final WoodType blockType;

	public BlockCloudSignPost(CloudAPI.CloudType cloudType, WoodType blockType)
	{
		// The oak sign only supplies the starting properties. The visible wood type is the one
		// passed as the first argument.
		super(blockType, CloudPresets.cloudify(Blocks.OAK_SIGN, cloudType));
		this.cloudType = cloudType;
		this.blockType = blockType;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// Creates the mod's standard sign tile entity for every state.
		return new TileEntitySign.Normal(pos, state);
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// The empty context, matched by reference, keeps the parent shape. Any entity that should
		// not collide gets an empty shape and passes through the post.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	/**
	 * The parent's stepOn is replaced, not chained.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * The parent's fallOn never runs, so fall effects come only from CloudPresets.onFallenUpon.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
