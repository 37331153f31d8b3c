/*
 * Makes an entity drop Items.f_42402_ on a random countdown, or with a 1 in 3 chance per call
 * while m_142581_ is non-null or m_6060_ is true. Nothing runs unless the chickensMoult setting is
 * on. m_8041_ sets the countdown to a new random value; the constructor calls it first and m_8037_
 * calls it again after every timed drop.
 */
package dallelin.terraqueous.common.entity.ai;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configuration;

public class EntityAIMoultFeather extends Goal
{
	private final LivingEntity entity;
	private final Level world;
	private int moultTimer;

	public EntityAIMoultFeather(LivingEntity entity)
	{
		this.entity = entity;
		this.world = entity.f_19853_;
		m_8041_();
	}

	private Random random()
	{
		return this.world != null ? this.world.f_46441_ : Function.random;
	}

	@Override
	public boolean m_8036_()
	{
		return m_8045_() && this.entity != null && this.entity.m_6084_() && this.world != null && !this.world.f_46443_;
	}

	@Override
	public boolean m_8045_()
	{
		return Configuration.TWEAKS.chickensMoult.get();
	}

	@Override
	public void m_8041_()
	{
		// The sum falls between 1500 and 6000, and middle values come up most often because two
		// random terms are added; for example 1200 + 700 + 1500 gives 3400 calls.
		this.moultTimer = random().nextInt(3001) + random().nextInt(1501) + 1500;
	}

	@Override
	public void m_8037_()
	{
		// While hurt or burning, feathers drop at random instead of on the timer
		if(this.entity.m_142581_() != null || this.entity.m_6060_())
		{
			if(random().nextInt(3) == 1)
				dropFeather();
		}
		else
		{
			this.moultTimer--;
			if(this.moultTimer < 1)
			{
				m_8041_();
				dropFeather();
			}
		}
	}

	private void dropFeather()
	{
		// m_8036_ is checked again when the item drops, so a change to the setting or to the
		// entity's state takes effect at once, together with the GameRules.f_46135_ rule.
		if(m_8036_() && this.world.m_46469_().m_46207_(GameRules.f_46135_))
			this.entity.m_19998_(Items.f_42402_);
	}
}
