/*
 * Hands the damage-type registry to Roster.DamageSources.init each time a DamageSources object is
 * built, by injecting at the end of its constructor.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dallelin.terraqueous.Roster;

@Mixin(value = DamageSources.class)
public class TA_DamageSources
{
	@Shadow @Final private Registry<DamageType> f_268645_;

	/**
	 * Injecting at RETURN means the constructor has already assigned the shadowed registry field
	 * before it is passed on.
	 */
	@Inject(method = "<init>", at = @At("RETURN"))
	private void shetiphiancore_init_inject(RegistryAccess manager, CallbackInfo ci)
	{
		Roster.DamageSources.init(this.f_268645_);
	}
}
