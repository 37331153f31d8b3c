/*
 * Registers the mod's mixin configuration file with Mixin when the connector is invoked.
 */
package dallelin.terraqueous.mixins;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;

public class MixinConnector implements IMixinConnector
{
	@Override
	public void connect()
	{
		Mixins.addConfigurations("mixins.terraqueous.json");
	}
}
