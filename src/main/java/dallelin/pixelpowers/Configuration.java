/*
 * Declares the mod's config specs: a client builder and a common builder are each built once into
 * a spec, and only the common one gets any entries, a "paintings" section with two boolean toggles
 * that default to false.
 */
package dallelin.pixelpowers;

import net.minecraftforge.common.ForgeConfigSpec;

public class Configuration
{
	private static final ForgeConfigSpec.Builder BUILDER_CLIENT = new ForgeConfigSpec.Builder();
	private static final ForgeConfigSpec.Builder BUILDER_COMMON = new ForgeConfigSpec.Builder();
	
	/**
	 * Static fields initialise in textual order, so this must stay above the build calls; placed
	 * below them, SPEC_COMMON would be built before the painting entries were defined.
	 */
	public static final Menu_Paintings PAINTINGS = new Menu_Paintings(BUILDER_COMMON);
	
	static final ForgeConfigSpec SPEC_CLIENT = BUILDER_CLIENT.build();
	static final ForgeConfigSpec SPEC_COMMON = BUILDER_COMMON.build();
	
	public static class Menu_Paintings
	{
		public ForgeConfigSpec.BooleanValue mlp_themed, mlp_oc;
		
		Menu_Paintings(ForgeConfigSpec.Builder builder)
		{
			// Entries defined between push and pop sit under the "paintings" section; pop is
			// needed so later definitions are not nested in it.
			builder.comment("Choose enabled paintings").push("paintings");
			mlp_themed = builder.define("mlp_themed", false);
			mlp_oc = builder.define("mlp_oc", false);
			builder.pop();
		}
	}
}
