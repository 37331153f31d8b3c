/*
 * Every source gets the same result: the target receives func_70015_d(5) plus two 600-duration
 * effects at the default amplifier.
 */
package dallelin.terraqueous.common.potion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

public class PotionFirewater extends Potion
{
	public PotionFirewater()
	{
		super(true, 0xEB9F19);
		func_76390_b("potion.terraqueous.firewater");
	}

	@Override
	public void func_180793_a(Entity source, Entity indirectSource, EntityLivingBase target, int amplifier, double health)
	{
		target.func_70015_d(5);
		target.func_70690_d(new PotionEffect(MobEffects.field_76421_d,    600));
		target.func_70690_d(new PotionEffect(MobEffects.field_76437_t,    600));
	}

	@Override
	public boolean func_76403_b()
	{
		return true;
	}
}
