/*
 * Starts optional integrations by class name: each target is a class under the modintegration
 * package, and its named static no-argument method is invoked by reflection. preInit and load are
 * the entry points, and load runs every init call before the empty sendComms. Curios and
 * Industrial Foregoing depend on config switches, while the power and repair hooks are always
 * attempted.
 */
package dallelin.terraqueous.modintegration;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Terraqueous;

public class ModIntegration
{
	private static final String BASE = "dallelin.terraqueous.modintegration.";

	public void preInit()
	{
		ClassLoader loader = Terraqueous.class.getClassLoader();
		if (Configuration.INTEGRATION.enableIndustrialForegoing.get()) loadAPI(loader,"mfr.MFR_Active", "preInit");
	}

	public void load()
	{
		loadAPIs();
		sendComms();
	}

	private void loadAPIs()
	{
		ClassLoader loader = Terraqueous.class.getClassLoader();

		if (Configuration.INTEGRATION.enableCurios.get()) loadAPI(loader, "curios.Curios_Active", "init");
		if (Configuration.INTEGRATION.enableIndustrialForegoing.get()) loadAPI(loader,"mfr.MFR_Active", "init");

		loadAPI(loader, "power.ForgeUnits", "init");
		loadAPI(loader, "power.Joules", "init");

		loadAPI(loader,"repair.Basic", "init");
		loadAPI(loader, "repair.TiC", "init");
	}

	private void loadAPI(ClassLoader loader, String api, String method)
	{
		// Any Throwable, including a missing class, method or dependency, is swallowed, so an
		// absent integration is skipped silently.
		try { loader.loadClass(BASE + api).getMethod(method).invoke(null); } catch (Throwable ignored) {}
	}

	private void sendComms() {}
}
