package dallelin.terraqueous.modintegration.curios;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Fallback used when no curio handling applies: every stack, capability and slot ID gets an empty
 * optional.
 */
public class Curios_Base
{
	public static Curios_Base INSTANCE = new Curios_Base();

	public <T> LazyOptional<T> getCapability(@Nonnull ItemStack stack, @Nonnull Capability<T> cap, String slotID)
	{
		return LazyOptional.empty();
	}
}
