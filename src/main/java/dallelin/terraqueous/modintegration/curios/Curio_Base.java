/*
 * `INSTANCE` returns an empty `LazyOptional` for every capability and id until a subclass instance
 * replaces it.
 */
package dallelin.terraqueous.modintegration.curios;

import javax.annotation.Nonnull;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class Curio_Base
{
	public static Curio_Base INSTANCE = new Curio_Base();

	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, String id)
	{
		return LazyOptional.empty();
	}
}
