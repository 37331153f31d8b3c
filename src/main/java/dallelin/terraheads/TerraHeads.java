/*
 * Mod entry point that stores the instance and logger, subscribes to the mod event bus and, at the
 * inter-mod enqueue stage, puts EventHandler on the game-wide Forge bus.
 */
package dallelin.terraheads;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(TerraHeads.MOD_ID)
public class TerraHeads
{
	public static final String MOD_ID = "terraheads";
	
	public static TerraHeads INSTANCE;
	public static Logger LOGGER;
	
	public TerraHeads()
	{
		INSTANCE = this;
		LOGGER = LogManager.getLogger(MOD_ID);
		
		IEventBus MOD_EVENT_BUS = FMLJavaModLoadingContext.get().getModEventBus();
		MOD_EVENT_BUS.register(this);
		// Loot table hooks are registered only when InterModEnqueueEvent fires, so table loads
		// before that point get no injected pools.
		MOD_EVENT_BUS.addListener(this::init);
	}

	private void init(final InterModEnqueueEvent event)
	{ MinecraftForge.EVENT_BUS.register(new EventHandler()); }
}
