/*
 * Stand-in for the NeoForge event PlayerEvent: something happening to a player; its nested events
 * are the cases the mod listens to. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class PlayerEvent extends LivingEvent
{
	private final Player player;

	public PlayerEvent(Player player)
	{
		super(player);
		this.player = player;
	}

	@Override
	public Player getEntity()
	{
		return this.player;
	}

	/**
	 * Posted while a player digs a block, with the speed the dig would go at; the new speed set on
	 * it is the speed used. Cancelling it stops the digging.
	 */
	public static class BreakSpeed extends PlayerEvent implements ICancellableEvent
	{
		private final BlockState state;
		private final float originalSpeed;
		private float newSpeed;
		private final Optional<BlockPos> pos;

		public BreakSpeed(Player player, BlockState state, float original, BlockPos pos)
		{
			super(player);
			this.state = state;
			this.originalSpeed = original;
			this.newSpeed = original;
			this.pos = Optional.ofNullable(pos);
		}

		public BlockState getState()
		{
			return this.state;
		}

		public float getOriginalSpeed()
		{
			return this.originalSpeed;
		}

		public float getNewSpeed()
		{
			return this.newSpeed;
		}

		public void setNewSpeed(float newSpeed)
		{
			this.newSpeed = newSpeed;
		}

		public Optional<BlockPos> getPosition()
		{
			return this.pos;
		}
	}

	/**
	 * Posted when a player takes the result of a crafting recipe.
	 */
	public static class ItemCraftedEvent extends PlayerEvent
	{
		private final ItemStack crafting;
		private final Container craftMatrix;

		public ItemCraftedEvent(Player player, ItemStack crafted, Container craftMatrix)
		{
			super(player);
			this.crafting = crafted;
			this.craftMatrix = craftMatrix;
		}

		public ItemStack getCrafting()
		{
			return this.crafting;
		}

		public Container getInventory()
		{
			return this.craftMatrix;
		}
	}
}
