/*
 * Adds custom painting variants to the game through a Forge deferred register under the
 * "pixelpowers" namespace, with each group switched on or off by a config flag. setup first
 * constructs the nested Paintings class, whose constructor queues one supplier per enabled
 * painting, and then attaches the register to the mod event bus. Forge calls each supplier later,
 * when the painting registry is built, so newPainting runs at that time and not during setup. The
 * config flags are read only once, inside that constructor.
 */
package dallelin.pixelpowers;

import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class Register
{
	/**
	 * Takes the mod's own event bus. Calling this twice would queue the same names a second time,
	 * and the deferred register rejects duplicate names.
	 */
	static void setup(IEventBus modBus)
	{
		// The instance is thrown away; the call runs only for the constructor's side effect of
		// queuing entries, and it must come before the register is attached on the next line.
		new Paintings();
		Paintings.REGISTRY.register(modBus);
	}
	
	private static class Paintings
	{
		/**
		 * Static, so every queued entry lands in this one register; each name passed to register
		 * becomes an id in this namespace.
		 */
		private final static DeferredRegister<PaintingVariant> REGISTRY = DeferredRegister.create(ForgeRegistries.PAINTING_VARIANTS, "pixelpowers");
		
		private Paintings()
		{
			// Read at construction, so changing the flag afterwards does not alter what has
			// already been registered in this session.
			if (Configuration.PAINTINGS.mlp_themed.get())
			{
				// The two numbers are width and height in blocks, so this is a single-block
				// painting; the names in each group must stay unique within the register.
				REGISTRY.register("mlp_twilight_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_twilight_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_twilight_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_twilight_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_owlowiscious_portrait", () -> newPainting(2,2));
				
				REGISTRY.register("mlp_flutter_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_flutter_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_flutter_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_flutter_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_angel_portrait", () -> newPainting(2,2));
				
				REGISTRY.register("mlp_pinkie_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_pinkie_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_pinkie_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_pinkie_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_gummy_portrait", () -> newPainting(2,2));
				
				REGISTRY.register("mlp_rarity_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_rarity_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_rarity_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_rarity_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_opalescence_portrait", () -> newPainting(2,2));
				
				REGISTRY.register("mlp_rainbow_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_rainbow_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_rainbow_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_rainbow_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_tank_portrait", () -> newPainting(2,2));
				
				REGISTRY.register("mlp_apple_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_apple_eye", () -> newPainting(1,2));
				REGISTRY.register("mlp_apple_hair", () -> newPainting(3,1));
				REGISTRY.register("mlp_apple_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_winona_portrait", () -> newPainting(2,2));
				
				// Width comes first, so these three are two blocks wide and one tall.
				REGISTRY.register("mlp_crusader_applebloom", () -> newPainting(2,1));
				REGISTRY.register("mlp_crusader_sweetiebelle", () -> newPainting(2,1));
				REGISTRY.register("mlp_crusader_scootaloo", () -> newPainting(2,1));
				
				REGISTRY.register("mlp_spike_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_philomena_portrait", () -> newPainting(3,2));
				REGISTRY.register("mlp_philomena_bald", () -> newPainting(2,3));
				REGISTRY.register("mlp_discord_portrait", () -> newPainting(3,3));
				
				// One block wide and three tall, the opposite orientation to the three-by-one hair
				// paintings.
				REGISTRY.register("mlp_chrysalis", () -> newPainting(1,3));
				REGISTRY.register("mlp_chrysalis_cadance_disguise", () -> newPainting(1,3));
				
				REGISTRY.register("mlp_sun", () -> newPainting(1,1));
				REGISTRY.register("mlp_moon", () -> newPainting(1,1));
				REGISTRY.register("mlp_celestia_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_luna_mark", () -> newPainting(1,1));
				REGISTRY.register("mlp_crystal_heart", () -> newPainting(1,1));
				
				REGISTRY.register("mlp_tom_rock", () -> newPainting(1,1));
				REGISTRY.register("mlp_tom_diamond", () -> newPainting(1,1));
				
				REGISTRY.register("mlp_steven_tail_right", () -> newPainting(1,1));
				REGISTRY.register("mlp_steven_tail_left", () -> newPainting(1,1));
				REGISTRY.register("mlp_steven_middle", () -> newPainting(1,1));
				REGISTRY.register("mlp_steven_head_right", () -> newPainting(1,2));
				REGISTRY.register("mlp_steven_head_left", () -> newPainting(1,2));
				
				REGISTRY.register("mlp_eel_tail_right", () -> newPainting(2,1));
				REGISTRY.register("mlp_eel_tail_left", () -> newPainting(2,1));
				REGISTRY.register("mlp_eel_middle", () -> newPainting(2,1));
				REGISTRY.register("mlp_eel_head_right", () -> newPainting(2,1));
				REGISTRY.register("mlp_eel_head_left", () -> newPainting(2,1));
				
				REGISTRY.register("mlp_leaves", () -> newPainting(4,1));
				REGISTRY.register("mlp_clouds", () -> newPainting(4,1));
				
				REGISTRY.register("mlp_ponyville_night", () -> newPainting(4,2));
				REGISTRY.register("mlp_ponyville_day", () -> newPainting(4,2));
				REGISTRY.register("mlp_forest", () -> newPainting(4,2));
				
				REGISTRY.register("mlp_harmony_depiction", () -> newPainting(3,3));
				REGISTRY.register("mlp_balance_depiction", () -> newPainting(4,3));
				REGISTRY.register("mlp_magic_depiction", () -> newPainting(4,3));
			}
			
			// Checked independently of the themed flag, so either group, both, or neither may be
			// registered; with neither, the register is still attached but holds no entries.
			if (Configuration.PAINTINGS.mlp_oc.get())
			{
				REGISTRY.register("mlp_artist_one_oc", () -> newPainting(4,4));
				REGISTRY.register("mlp_artist_two_oc", () -> newPainting(4,4));
			}
		}
		
		/**
		 * Converts block counts to the pixel size the PaintingVariant constructor expects, at
		 * sixteen pixels per block; for example, (3,2) becomes 48 by 32 pixels.
		 */
		private static PaintingVariant newPainting(int width, int height)
		{
			return new PaintingVariant(width * 16, height * 16);
		}
	}
}
