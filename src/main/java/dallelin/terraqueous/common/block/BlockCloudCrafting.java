/*
 * A crafting block that behaves as a cloud. Its collision shape and item use both depend on
 * CloudPresets.shouldCollide. Stepping, overlapping and falling are handed entirely to
 * CloudPresets. Its only configured state is the crafter type, which goes to BlockCrafting and is
 * round-tripped by the codec.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCloudCrafting extends BlockCrafting implements ICloud
{
	/**
	 * Only crafter_type is stored, and decoding rebuilds the block through the public constructor,
	 * so any new constructor argument needs a matching field here.
	 */
	public static final MapCodec<BlockCrafting> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			EnumCrafter.CODEC.fieldOf("crafter_type").forGetter(block -> block.crafterType)
			).apply(instance, BlockCloudCrafting::new));
	@Override
	public MapCodec<BlockCrafting> codec() { return CODEC; }

	public BlockCloudCrafting(EnumCrafter crafterType)
	{
		super(crafterType);
	}

	/**
	 * The reference comparison with CollisionContext.empty() means entity-less queries always get
	 * the parent shape. For any other context, an empty shape is returned when shouldCollide is
	 * false, letting that entity move through the block.
	 */
	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	/**
	 * A player who would pass through the block gets FAIL without the parent ever seeing the
	 * interaction, so crafting can only start when the player collides with it.
	 */
	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		if (CloudPresets.shouldCollide(state, world, pos, player)) return super.useItemOn(stack, state, world, pos, player, hand, hit);
		return ItemInteractionResult.FAIL;
	}

	/**
	 * super.stepOn is not called, so the parent's stepping behaviour is replaced rather than
	 * extended.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * The parent's fall handling never runs here, so any fall damage or cushioning comes only from
	 * CloudPresets.onFallenUpon.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
