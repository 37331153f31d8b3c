/*
 * Holds a planter's soil, either a block-item stack or a fluid, and persists it only through the
 * save-only NBT hooks. setSoilBlock and setSoilFluid change the soil and invalidate the cached
 * soil block state, which getSoilState rebuilds lazily on the server only. getPickBlock returns
 * the soil block, or a filled bucket for fluid soil.
 */
package dallelin.terraqueous.common.tileentity;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import dallelin.core.common.Function;
import dallelin.core.common.ToolHelper;
import dallelin.core.common.UseContext;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.block.BlockPlanter;

public class TileEntityPlanter extends TileEntityRGB16 implements IRGB16_Tile
{
	private ItemStack soilBlock = ItemStack.f_41583_;
	private FluidStack soilFluid = FluidStack.EMPTY;
	/**
	 * Cached soil state; it stays null until getSoilState runs on the server, so on the client it
	 * is always null.
	 */
	private BlockState soilState = null;

	public TileEntityPlanter(BlockPos pos, BlockState state)
	{
		super(Values.tilePlanter, pos, state, BlockFlowerPot.BASE_COLOR);
	}

	@Override
	protected void buildNBT_SaveOnly(CompoundTag nbtTag)
	{
		super.buildNBT_SaveOnly(nbtTag);

		// A block soil wins over a fluid, so at most one of the two keys is written.
		if (!soilBlock.m_41619_())
		{
			nbtTag.m_128365_("soil_block", soilBlock.m_41739_(new CompoundTag()));
		}
		else if (!soilFluid.isEmpty())
		{
			nbtTag.m_128365_("soil_fluid", soilFluid.writeToNBT(new CompoundTag()));
		}
	}

	@Override
	protected void processNBT_SaveOnly(CompoundTag nbtTag)
	{
		super.processNBT_SaveOnly(nbtTag);

		if (nbtTag.m_128441_("soil_block"))
		{
			soilBlock = ItemStack.m_41712_(nbtTag.m_128469_("soil_block"));
		}
		else if (nbtTag.m_128441_("soil_fluid"))
		{
			soilFluid = FluidStack.loadFluidStackFromNBT(nbtTag.m_128469_("soil_fluid"));
		}
	}

	public ItemStack getPickBlock()
	{
		if (!soilBlock.m_41619_())
		{
			return soilBlock;
		}
		else if (!soilFluid.isEmpty())
		{
			return FluidUtil.getFilledBucket(soilFluid);
		}
		else
		{
			return ItemStack.f_41583_;
		}
	}

	public BlockState getSoilState()
	{
		// Computed only when a server-side level is attached; the result is kept until a setter
		// clears it.
		if (soilState == null && f_58857_ != null && !f_58857_.f_46443_)
		{
			if (!soilBlock.m_41619_())
			{
				Item item = soilBlock.m_41720_();

				if (item instanceof BlockItem)
				{
					soilState = ((BlockItem) item).m_40614_().m_5573_(new UseContext(f_58857_, null, soilBlock));
				}
				else
				{
					Function.dropItem(f_58857_, this.f_58858_, soilBlock); // Don't keep a non-block item in the block slot
					soilBlock = ItemStack.f_41583_;
					// The block's soil property is reset to NONE to match the now empty slot.
					Function.setBlock(f_58857_, this.f_58858_, this.m_58900_().m_61124_(BlockPlanter.SOIL, BlockPlanter.SoilType.NONE), true);
				}
			}

			// Fluid soil is checked after block soil, so if both were present the fluid's block
			// state is the one that gets cached.
			if (!soilFluid.isEmpty())
			{
				soilState = soilFluid.getFluid().m_76145_().m_76188_();
			}
		}

		return soilState;
	}

	public void setSoilFluid(@Nonnull FluidStack stack)
	{
		this.soilState = null;
		this.soilFluid = stack;
	}

	@Nonnull
	public FluidStack getSoilFluid()
	{
		return this.soilFluid;
	}

	public void setSoilBlock(@Nonnull ItemStack stack)
	{
		if (stack.m_41619_() || stack.m_41720_() instanceof BlockItem || ToolHelper.isShovel(stack)) // Only empty stacks, block items or shovels are accepted
		{
			this.soilState = null;
			this.soilBlock = stack;
			// Clearing the fluid keeps the two soil kinds exclusive; a shovel stored here is later
			// dropped by getSoilState.
			setSoilFluid(FluidStack.EMPTY);
		}
	}

	@Nonnull
	public ItemStack getSoilBlock()
	{
		return this.soilBlock;
	}
}
