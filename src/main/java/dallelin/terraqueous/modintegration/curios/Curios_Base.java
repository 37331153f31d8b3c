package dallelin.terraqueous.modintegration.curios;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.ItemCapability;

/**
 * Fallback used when no curio handling applies: every stack, capability and slot ID gets no
 * capability (null).
 */
public class Curios_Base
{
	public static Curios_Base INSTANCE = new Curios_Base();

	public <T> T getCapability(@Nonnull ItemStack stack, @Nonnull ItemCapability<T, Void> cap, String slotID)
	{
		return null;
	}
}
