/*
 * Holds the platform helper, loaded once at class initialisation through the shared service
 * loader.
 */
package dallelin.terraqueous.platform;

import dallelin.core.platform.Services;
import dallelin.terraqueous.Terraqueous;

public class TerraServices
{
	public static final ICommonHelper COMMON = Services.load(ICommonHelper.class, Terraqueous.LOGGER);
}
