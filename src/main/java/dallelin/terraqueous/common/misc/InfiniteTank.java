/*
 * Acts as an endless fluid source: the tank's capacity and filter come from one fluid stack. Each
 * time the base tank reports a content change, the contents are reset to a copy of that stack, so
 * fills and drains never stick. An item stack can be attached as its container.
 */
package dallelin.terraqueous.common.misc;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class InfiniteTank extends FluidTank implements IFluidHandlerItem
{
	private final FluidStack STORED_STACK;
	private ItemStack container = ItemStack.EMPTY;

	public InfiniteTank(@Nonnull FluidStack fluidStack)
	{
		super(fluidStack.getAmount(), (e) -> e.getFluid() == fluidStack.getFluid());
		// Separate copies keep the caller's stack, the reference stack and the live contents from
		// sharing one object.
		STORED_STACK = fluidStack.copy();
		setFluid(STORED_STACK.copy());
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
