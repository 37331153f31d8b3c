/*
 * A cloud furnace that can also start a storm forge. When the block registered as
 * CLOUD_CRAFTFURNACE is placed by a player on the server, setPlacedBy checks the block below
 * against the ALTER_BASE tag and the player against the configured storm forge permissions. Only
 * when both pass does it call StormForgeHelper.createStormForge at the placed position. Collision
 * and item use are gated on CloudPresets.shouldCollide, and entity events are delegated to
 * CloudPresets.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.common.misc.Tags;

public class BlockCloudFurnace extends BlockFurnace implements ICloud
{
	/**
	 * This is typed as a BlockCrafting codec to match codec(). Only crafter_type is stored, and
	 * decoding uses the public constructor.
	 */
	public static final MapCodec<BlockCrafting> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			EnumCrafter.CODEC.fieldOf("crafter_type").forGetter(block -> block.crafterType)
			).apply(instance, BlockCloudFurnace::new));
	@Override
	public MapCodec<BlockCrafting> codec() { return CODEC; }

	public BlockCloudFurnace(EnumCrafter crafterType)
	{
		super(crafterType);
	}

	/**
	 * super.setPlacedBy is not called. The forge is only attempted on the server and only when the
	 * placer is a Player; a null placer fails the instanceof test. The identity check against the
	 * registered block means an instance built with another crafter type never creates a forge.
	 */
	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		if (! world.isClientSide() && placer instanceof Player && this == Roster.Blocks.CLOUD_CRAFTFURNACE.get())
		{
			// Because of the short-circuit, the permission check is only reached when the block
			// directly below is tagged as an altar base. For example, placing on a block without
			// the tag does nothing further.
			if (TagHelper.isInTag(world.getBlockState(pos.below()), Tags.Blocks.ALTER_BASE) && Configs.STORMFORGE.permissions.get().check(((Player)placer)))
			{ StormForgeHelper.createStormForge(world, pos); }
		}
	}

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// The shared empty context always gets the parent shape. Other contexts lose collision
		// when shouldCollide is false.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// A non-colliding player gets FAIL and never reaches the furnace's own item handling.
		if (CloudPresets.shouldCollide(state, world, pos, player)) return super.useItemOn(stack, state, world, pos, player, hand, hit);
		return ItemInteractionResult.FAIL;
	}

	/**
	 * The parent's stepOn is replaced.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * Fall handling comes only from CloudPresets; the parent's fallOn does not run.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
