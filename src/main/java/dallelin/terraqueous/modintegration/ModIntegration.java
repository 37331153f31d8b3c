/*
 * Starts optional integrations by class name: each target is a class under the modintegration
 * package, and its named static no-argument method is invoked by reflection. init is the entry
 * point, run on inter-mod enqueue, and it runs every load call before the empty sendComms. Each
 * integration depends on its switch in the integration config.
 */
package dallelin.terraqueous.modintegration;

import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Terraqueous;

public class ModIntegration
{
	public static final ModIntegration INSTANCE = new ModIntegration();

	private static final String BASE = "dallelin.terraqueous.modintegration.";

	public void init()
	{
		loadAPIs();
		sendComms();
	}

	private void loadAPIs()
	{
		ClassLoader loader = Terraqueous.class.getClassLoader();

		if (Configs.INTEGRATION.enableCurios.get()) loadAPI(loader, "curios.Curios_Active", "init");

		if (Configs.INTEGRATION.enableForgeEnergy.get()) loadAPI(loader, "power.ForgeUnits", "init");
		if (Configs.INTEGRATION.enableMekanismJoules.get()) loadAPI(loader, "power.Joules", "init");

		if (Configs.INTEGRATION.enableVanillaRepair.get()) loadAPI(loader, "repair.Basic", "init");
	}

	/**
	 * Capabilities are registered before init, and before the configs are read, so the Curios
	 * capabilities are registered whatever the switch; they stay empty unless init loads Curios.
	 */
	public void registerCapabilities(RegisterCapabilitiesEvent event)
	{
		ClassLoader loader = Terraqueous.class.getClassLoader();
		try { loader.loadClass(BASE + "curios.Curios_Active").getMethod("registerCapabilities", RegisterCapabilitiesEvent.class).invoke(null, event); } catch (Throwable ignored) {}
	}

	private void loadAPI(ClassLoader loader, String api, String method)
	{
		// Any Throwable, including a missing class, method or dependency, is swallowed, so an
		// absent integration is skipped silently.
		try { loader.loadClass(BASE + api).getMethod(method).invoke(null); } catch (Throwable ignored) {}
	}

	private void sendComms() {}
}
