package dallelin.terraqueous.common.misc;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;

public class InfiniteTank extends FluidTank implements IFluidHandlerItem
{
	private final FluidStack STORED_STACK;
	private ItemStack container = ItemStack.f_41583_;

	public InfiniteTank(@Nonnull FluidStack fluidStack)
	{
		super(fluidStack.getAmount(), (e) -> e.getFluid() == fluidStack.getFluid());
		STORED_STACK = fluidStack.copy();
	}

	public InfiniteTank(@Nonnull Fluid fluid, int capacity)
	{
		this(new FluidStack(fluid, capacity));
	}

	@Override
	protected void onContentsChanged()
	{
		super.onContentsChanged();
		setFluid(STORED_STACK.copy());
	}

	public InfiniteTank setContainer(@Nonnull ItemStack container)
	{
		this.container = container;
		return this;
	}

	@Nonnull
	public ItemStack getContainer()
	{
		return this.container;
	}
}
