/*
 * Stand-in for the Minecraft host interface Container: numbered item slots with a stack limit. It
 * holds only the members the mod calls or overrides.
 */
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container
{
	int DEFAULT_MAX_STACK_SIZE = 99;
	float DEFAULT_DISTANCE_BUFFER = 4.0F;

	int getContainerSize();

	boolean isEmpty();

	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int amount);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	default int getMaxStackSize()
	{
		return DEFAULT_MAX_STACK_SIZE;
	}

	default int getMaxStackSize(ItemStack stack)
	{
		return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
	}

	void setChanged();

	boolean stillValid(Player player);

	default boolean canPlaceItem(int slot, ItemStack stack)
	{
		return true;
	}

	void clearContent();

	/**
	 * A block entity's container stays usable while the block entity is still the one at its
	 * position and the player is within reach of it.
	 */
	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player)
	{
		return stillValidBlockEntity(blockEntity, player, DEFAULT_DISTANCE_BUFFER);
	}

	static boolean stillValidBlockEntity(BlockEntity blockEntity, Player player, float distance)
	{
		Level level = blockEntity.getLevel();
		BlockPos pos = blockEntity.getBlockPos();
		if (level == null || level.getBlockEntity(pos) != blockEntity) return false;
		return player.canInteractWithBlock(pos, distance);
	}
}
