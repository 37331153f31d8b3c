/*
 * Item form of sixteen hay variants: the block, three pile sizes, thresh, and a run of loose and
 * drying stages. Metas up to 4 use the inherited side check. Metas 5 and above may go only on the
 * upward face of a solid-topped block, and metas 6 and above also need a positive HayHelper tick
 * rate, which schedules a block update above the target. getColorFor tints each stack by asking
 * BlockHay for the color of the state at the stack's meta.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockHay;
import dallelin.terraqueous.common.misc.HayHelper;

public class ItemBlockHay extends ItemBlockMulti implements IColored
{
	public ItemBlockHay(Block block)
	{ super(block, "BlockHay", Values.nameMapper); }

	@Override
	public void getSubItems(NonNullList<ItemStack> list)
	{ for (byte m = 0; m < 16; m++) { list.add(new ItemStack(this, 1, m)); } }

	@Override
	public boolean func_179222_a(World world, BlockPos pos, EnumFacing side, EntityPlayer player, ItemStack stack)
	{
		int dmg = stack.func_77952_i();
		if (dmg > 4)
		{
			if (side == EnumFacing.UP && world.isSideSolid(pos, EnumFacing.UP))
			{
				// Meta 5, the loose hay, needs only the support check; drying stages 6 to 15 also
				// need a tick rate.
				if (dmg < 6) return true;

				int tickrate = HayHelper.getTickRate(world, pos);
				// A tick rate of zero or less refuses placement.
				if (tickrate > 0)
				{
					world.func_175684_a(pos.up(), this.field_150939_a, tickrate);
					return true;
				}
			}
			return false;
		}

		return super.func_179222_a(world, pos, side, player, stack);
	}

	@Override @SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int renderPass)
	{
		if (!data.stack.func_190926_b())
		{
			IBlockState state = this.field_150939_a.func_176203_a(data.stack.func_77960_j());
			if (this.field_150939_a instanceof BlockHay) return ((BlockHay)this.field_150939_a).getRenderColor(state);
		}

		// Empty stacks, or a block that is not a BlockHay, stay untinted.
		return 0xFFFFFF;
	}

	@Override
	protected void addToNameMap()
	{
		add(00, "hay/", "hay_block", "block");
		add(01, "hay/", "lg_haypile", "pile.large");
		add(02, "hay/", "haypile", "pile");
		add(03, "hay/", "sm_haypile", "pile.small");
		add(04, "hay/", "thresh", "thresh");
		add(05, "hay/", "drying", "loosehay");

		// Example: m = 6 gives drying90 and m = 14 gives drying10, so the suffix counts down by
		// tens as the meta rises.
		for (byte m = 6; m < 15; m++) { add(m, "hay/", "drying", "drying" + (15 - m) + "0"); }

		add(15, "hay/", "drying", "loosegrass");
	}
}
