/*
 * Client setup for the mob heads: runs the registry helper once and drops it, binds a
 * RenderMobHead factory to the mob head tile type, and after the client starts hands one more
 * RenderMobHead to the resource manager.
 */
package dallelin.terraheads.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_3304;
import net.minecraft.class_5616;

import dallelin.core.client.RegistryHelperClient;
import dallelin.terraheads.Roster;

@Environment(EnvType.CLIENT)
public class TerraHeadsClient implements ClientModInitializer
{
	// registry helper
	static RegistryHelperClient REGISTRY = new RegistryHelperClient("terraheads");

	@Override
	public void onInitializeClient()
	{
		// client registration
		REGISTRY.doRegistration();
		REGISTRY = null; // no longer needed

		// block entity renderers
		class_5616.method_32144(Roster.Tiles.MOBHEAD, (Context) -> new RenderMobHead());

		ClientLifecycleEvents.CLIENT_STARTED.register((class_310 client) -> {
			class_3300 res = client.method_1478();
			// Only a class_3304 manager gets the extra RenderMobHead; any other manager type is
			// skipped without error. This instance is separate from the ones the renderer factory
			// builds.
			if (res instanceof class_3304 m) m.method_14477(new RenderMobHead());
		});
	}
}
