package dallelin.core.common;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The older name of Helpers, kept for the classes that still call it; each member does what the
 * Helpers member of the same name does.
 */
public final class Function
{
	public static final Random random = Helpers.random;

	private Function()
	{
	}

	public static void giveItem(Player player, ItemStack stack)
	{
		Helpers.giveItem(player, stack);
	}

	public static void dropItem(Level world, BlockPos pos, ItemStack stack)
	{
		Helpers.dropItem(world, pos, stack);
	}

	public static boolean setBlock(Level world, BlockPos pos, BlockState state, boolean update)
	{
		return Helpers.setBlock(world, pos, state, update);
	}
}
