/*
 * Stand-in for the Minecraft host class BlockPlaceContext: a use that places a block. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext
{
	public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult)
	{
		super(level, player, hand, itemStack, hitResult);
	}

	/**
	 * The horizontal direction the placing player faces, north without a player.
	 */
	public Direction getHorizontalDirection()
	{
		return this.getPlayer() == null ? Direction.NORTH : this.getPlayer().getDirection();
	}
}
