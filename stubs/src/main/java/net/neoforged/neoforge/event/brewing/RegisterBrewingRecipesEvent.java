/*
 * Stand-in for the NeoForge event RegisterBrewingRecipesEvent: posted while the brewing recipes
 * are built, with the builder they go into. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.Event;

public class RegisterBrewingRecipesEvent extends Event
{
	private final PotionBrewing.Builder builder;

	public RegisterBrewingRecipesEvent(PotionBrewing.Builder builder)
	{
		this.builder = builder;
	}

	public PotionBrewing.Builder getBuilder()
	{
		return this.builder;
	}
}
