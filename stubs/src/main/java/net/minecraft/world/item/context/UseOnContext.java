/*
 * Stand-in for the Minecraft host class UseOnContext: who used which stack on which block face.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext
{
	private final Level level;
	private final Player player;
	private final InteractionHand hand;
	private final ItemStack itemStack;
	private final BlockHitResult hitResult;

	public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult)
	{
		this.level = level;
		this.player = player;
		this.hand = hand;
		this.itemStack = itemStack;
		this.hitResult = hitResult;
	}

	public Level getLevel()
	{
		return this.level;
	}

	public Player getPlayer()
	{
		return this.player;
	}

	public InteractionHand getHand()
	{
		return this.hand;
	}

	public ItemStack getItemInHand()
	{
		return this.itemStack;
	}

	public BlockPos getClickedPos()
	{
		return this.hitResult.getBlockPos();
	}

	public Direction getClickedFace()
	{
		return this.hitResult.getDirection();
	}

	public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult)
	{
		this(player.level(), player, hand, player.getItemInHand(hand), hitResult);
	}

	/**
	 * The horizontal direction the player faces; north without a player.
	 */
	public Direction getHorizontalDirection()
	{
		return this.getPlayer() == null ? Direction.NORTH : Direction.fromYRot(this.getPlayer().getYRot());
	}
}
