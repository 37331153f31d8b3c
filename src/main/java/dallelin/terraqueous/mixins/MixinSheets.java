/*
 * Redirects the WoodType name lookup inside Sheets.createSignMaterial so the mod's wood types get
 * their sign material from the mod's own namespace.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.world.level.block.state.properties.WoodType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Sheets.class)
public class MixinSheets
{
	@Redirect(method = "createSignMaterial", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/properties/WoodType;name()Ljava/lang/String;"))
	private static String terraqueous_createSignMaterial_ChangeMaterialLocation(WoodType woodType)
	{
		String name = woodType.m_61846_();

		// Turn the mod prefix into a namespace for the sign material location
		if (name.startsWith("terraqueous."))
		{
			// Only the first dot is replaced, so terraqueous.maple becomes terraqueous:maple;
			// names without the prefix pass through unchanged.
			return name.replaceFirst("\\.", ":");
		}

		return name;
	}
}
