/*
 * Registers three Terraqueous harvest adapters, for flowers, plants and trees, into Industrial
 * Foregoing's plant recollectable registry under the terraqueous namespace through a deferred
 * register.
 */
package dallelin.terraqueous.modintegration.mfr;

import com.buuz135.industrial.api.plant.PlantRecollectable;
import com.buuz135.industrial.registry.IFRegistries;

import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public class MFR_Active
{
	public static void preInit()
	{
		if (PlantRecollectable.class == null) return;
		DeferredRegister<PlantRecollectable> REGISTRY = DeferredRegister.create(IFRegistries.PLANT_RECOLLECTABLES_REGISTRY.get(), "terraqueous");
		REGISTRY.register("flowers", () -> new RecollectableFlowers("terraqueous:flowers"));
		REGISTRY.register("plants", () -> new RecollectablePlants("terraqueous:plants"));
		REGISTRY.register("trees", () -> new RecollectableTrees("terraqueous:trees"));
		// The register is attached to the mod event bus only after all three entries are added,
		// and their suppliers run later, when that bus fires registry events.
		REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
	}

	public static void init()
	{}
}
