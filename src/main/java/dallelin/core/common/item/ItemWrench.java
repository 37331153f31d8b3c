package dallelin.core.common.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A wrench: using it on a block turns the block a quarter turn clockwise, or anticlockwise while
 * sneaking. A block that does not turn, or a player who may not change the block, is left alone
 * and the use passes on. Subclasses add tooltip lines through tooltip.
 */
public class ItemWrench extends Item
{

	private final List<TooltipLine> tooltips = new ArrayList<>();

	public ItemWrench(Item.Properties properties)
	{
		super(properties);
	}

	/**
	 * Adds lines to this item's tooltip; lines are added in the order they were given.
	 */
	protected void tooltip(TooltipLine line)
	{
		this.tooltips.add(line);
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		super.appendHoverText(stack, context, tooltip, flag);
		for (TooltipLine line : this.tooltips) line.add(stack, context, tooltip, flag);
	}

	@Override
	public InteractionResult useOn(UseOnContext context)
	{
		Player player = context.getPlayer();
		BlockPos pos = context.getClickedPos();
		if (player == null || !player.mayUseItemAt(pos, context.getClickedFace(), context.getItemInHand())) return InteractionResult.PASS;

		Level world = context.getLevel();
		BlockState state = world.getBlockState(pos);
		BlockState turned = state.rotate(player.isShiftKeyDown() ? Rotation.COUNTERCLOCKWISE_90 : Rotation.CLOCKWISE_90);
		if (turned == state) return InteractionResult.PASS;

		// The client only predicts the turn; the server's change is the one that counts.
		if (!world.isClientSide()) world.setBlock(pos, turned, Block.UPDATE_ALL);
		return world.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
	}

	@FunctionalInterface
	public interface TooltipLine
	{
		void add(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag);
	}
}
