/*
 * Makes an entity drop Items.FEATHER on a random countdown, or with a 1 in 3 chance per call
 * while getLastHurtByMob is non-null or isOnFire is true. Nothing runs unless the chickensMoult
 * setting is on. stop sets the countdown to a new random value; the constructor calls it first and
 * tick calls it again after every timed drop.
 */
package dallelin.terraqueous.common.entity.ai;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

import dallelin.terraqueous.Configs;

public class EntityAIMoultFeather extends Goal
{
	private final LivingEntity entity;
	private final Level world;
	private int moultTimer;

	public EntityAIMoultFeather(LivingEntity entity)
	{
		this.entity = entity;
		this.world = entity.level();
		stop();
	}

	private RandomSource random()
	{
		return this.world != null ? this.world.random : this.entity.getRandom();
	}

	@Override
	public boolean canUse()
	{
		return canContinueToUse() && this.entity != null && this.entity.isAlive() && this.world != null && !this.world.isClientSide();
	}

	@Override
	public boolean canContinueToUse()
	{
		return Configs.TWEAKS.chickensMoult.get();
	}

	@Override
	public void stop()
	{
		// The sum falls between 1500 and 6000, and middle values come up most often because two
		// random terms are added; for example 1200 + 700 + 1500 gives 3400 calls.
		this.moultTimer = random().nextInt(3001) + random().nextInt(1501) + 1500;
	}

	@Override
	public void tick()
	{
		// While hurt or burning, feathers drop at random instead of on the timer
		if(this.entity.getLastHurtByMob() != null || this.entity.isOnFire())
		{
			if(random().nextInt(3) == 1)
				dropFeather();
		}
		else
		{
			this.moultTimer--;
			if(this.moultTimer < 1)
			{
				stop();
				dropFeather();
			}
		}
	}

	private void dropFeather()
	{
		// canUse is checked again when the item drops, so a change to the setting or to the
		// entity's state takes effect at once, together with the GameRules.RULE_DOMOBLOOT rule.
		if(canUse() && this.world.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT))
			this.entity.spawnAtLocation(Items.FEATHER);
	}
}
