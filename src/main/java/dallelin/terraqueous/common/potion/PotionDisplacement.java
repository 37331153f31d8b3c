/*
 * Picks an outcome by source: the target itself, a thrown EntityPotion, or an
 * EntityAreaEffectCloud. Every case calls apply, which gives two 600-duration effects at the
 * chosen amplifier; the self and cloud cases also call BlockEarthOre.teleportEntity with 16.
 */
package dallelin.terraqueous.common.potion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAreaEffectCloud;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

import dallelin.terraqueous.common.block.BlockEarthOre;

public class PotionDisplacement extends Potion
{
	public PotionDisplacement()
	{
		super(false, 0xC22A48B);
		func_76390_b("potion.terraqueous.displacement");
	}

	@Override
	public void func_180793_a(Entity source, Entity indirectSource, EntityLivingBase target, int amplifier, double health)
	{
		if (target == source) // If affecting self
		{
			apply(target, 0);
			BlockEarthOre.teleportEntity(target.field_70170_p, target.func_180425_c(), target, 16);
		}
		else if (source instanceof EntityPotion) // Thrown Potion
		{
			apply(target, 0);
		}
		else if (source instanceof EntityAreaEffectCloud)	// Lingering Potion
		{
			// Players in a lingering cloud get amplifier 1, any other entity 0.
			if (target instanceof EntityPlayer) apply(target, 1);
			else apply(target, 0);

			// The cloud's creator still gets the effects but is not teleported.
			if (target != indirectSource) // If not the creator of the effect
				BlockEarthOre.teleportEntity(target.field_70170_p, target.func_180425_c(), target, 16);
		}
	}

	public static void apply(EntityLivingBase target, int amplifier)
	{
		target.func_70690_d(new PotionEffect(MobEffects.field_76430_j,  600, amplifier));
		target.func_70690_d(new PotionEffect(MobEffects.field_76424_c,  600, amplifier));
	}

	@Override
	public boolean func_76403_b()
	{
		return true;
	}
}
