/*
 * A door made of a cloud material. Its properties are copied from the vanilla oak door and
 * adjusted by CloudPresets.cloudify for the cloud type, while the block set type goes to
 * BlockDoor. Collision and item use are gated on CloudPresets.shouldCollide, and step, overlap and
 * fall events are delegated to CloudPresets. The cloud type is kept in a field so the codec can
 * write it back out.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCloudDoor extends BlockDoor implements ICloud
{
	/**
	 * Both fields are required on decode. The cloud_type getter casts to BlockCloudDoor, so this
	 * codec can only encode instances of this class.
	 */
	public static final MapCodec<BlockDoor> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			CloudAPI.CloudType.CODEC.fieldOf("cloud_type").forGetter(block -> ((BlockCloudDoor)block).cloudType),
			BlockSetType.CODEC.fieldOf("block_set_type").forGetter(block -> block.setType)
			).apply(instance, BlockCloudDoor::new));
	@Override
	public MapCodec<BlockDoor> codec() { return CODEC; }

	/**
	 * Read here only by the codec, because the type's effect has already been folded into the
	 * properties at construction.
	 */
	protected final CloudAPI.CloudType cloudType;

	/**
	 * The properties must be built inside the super call, before the field can be assigned, so
	 * cloudify receives the parameter rather than this.cloudType.
	 */
	public BlockCloudDoor(CloudAPI.CloudType cloudType, BlockSetType setType)
	{
		super(setType, CloudPresets.cloudify(Blocks.OAK_DOOR, cloudType));
		this.cloudType = cloudType;
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Entity-less contexts, matched by reference, skip the cloud check and always get the
		// door's normal shape. Otherwise a non-colliding entity gets an empty shape and walks
		// through, whether the door is open or shut.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// If the player would not collide, FAIL is returned before the parent is consulted, so a
		// player passing through the door cannot interact with it using an item.
		if (CloudPresets.shouldCollide(state, world, pos, player)) return super.useItemOn(stack, state, world, pos, player, hand, hit);
		return ItemInteractionResult.FAIL;
	}

	/**
	 * The parent's stepOn is replaced, not chained.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * Fall handling is left wholly to CloudPresets, and the parent's fallOn is never called.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
