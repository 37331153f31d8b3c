/*
 * Mod entry point that stores the instance and logger in statics and registers the common config
 * spec, written to a file named "pixelpowers.toml".
 */
package dallelin.pixelpowers;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(PixelPowers.MOD_ID)
public class PixelPowers
{
	public static final String MOD_ID = "pixelpowers";
	
	public static PixelPowers INSTANCE;
	public static Logger LOGGER;
	
	public PixelPowers()
	{
		INSTANCE = this;
		LOGGER = LogManager.getLogger(MOD_ID);
		
		// Reading SPEC_COMMON initialises Configuration, which builds the spec with its painting
		// entries before it is registered.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Configuration.SPEC_COMMON, MOD_ID + ".toml");
	}
}
