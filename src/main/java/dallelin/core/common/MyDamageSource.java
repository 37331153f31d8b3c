package dallelin.core.common;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

/**
 * A damage source made from a damage type's key, looked up in the given registries, and the
 * entity dealing the damage.
 */
public class MyDamageSource extends DamageSource
{
	public MyDamageSource(ResourceKey<DamageType> type, Entity attacker, RegistryAccess registries)
	{
		super(registries.registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(type), attacker);
	}
}
