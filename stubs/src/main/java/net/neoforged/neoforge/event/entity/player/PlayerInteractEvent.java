/*
 * Stand-in for the NeoForge event PlayerInteractEvent: a player using a hand on air, a block or an
 * entity; the nested events are the cases the mod listens to. Cancelling one of them stops the
 * vanilla handling, and the cancellation result is what the interaction reports instead. It holds
 * only the members the mod calls.
 */
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent
{
	private final InteractionHand hand;
	private final BlockPos pos;
	private final Direction face;
	private InteractionResult cancellationResult = InteractionResult.PASS;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face)
	{
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	public InteractionHand getHand()
	{
		return this.hand;
	}

	public ItemStack getItemStack()
	{
		return this.getEntity().getItemInHand(this.hand);
	}

	public BlockPos getPos()
	{
		return this.pos;
	}

	/**
	 * The face clicked, or null where no block face is involved.
	 */
	public Direction getFace()
	{
		return this.face;
	}

	public Level getLevel()
	{
		return this.getEntity().level();
	}

	public InteractionResult getCancellationResult()
	{
		return this.cancellationResult;
	}

	public void setCancellationResult(InteractionResult result)
	{
		this.cancellationResult = result;
	}

	/**
	 * A player using the item in a hand without aiming at a block or entity.
	 */
	public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent
	{
		public RightClickItem(Player player, InteractionHand hand)
		{
			super(player, hand, player.blockPosition(), null);
		}
	}

	/**
	 * A player using a hand on a block.
	 */
	public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent
	{
		private final BlockHitResult hitVec;

		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec)
		{
			super(player, hand, pos, hitVec.getDirection());
			this.hitVec = hitVec;
		}

		public BlockHitResult getHitVec()
		{
			return this.hitVec;
		}
	}

	/**
	 * A player using a hand on an entity.
	 */
	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent
	{
		private final Entity target;

		public EntityInteract(Player player, InteractionHand hand, Entity target)
		{
			super(player, hand, target.blockPosition(), null);
			this.target = target;
		}

		public Entity getTarget()
		{
			return this.target;
		}
	}
}
