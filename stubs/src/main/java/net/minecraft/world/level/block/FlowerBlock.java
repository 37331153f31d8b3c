/*
 * Stand-in for the Minecraft host class FlowerBlock: a bush with the effect a suspicious stew made
 * from it gives. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Holder;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends BushBlock
{
	protected final SuspiciousStewEffects suspiciousStewEffects;

	/**
	 * The effect lasts the given seconds, or that many ticks for an instant effect.
	 */
	public FlowerBlock(Holder<MobEffect> effect, float seconds, BlockBehaviour.Properties properties)
	{
		super(properties);
		this.suspiciousStewEffects = new SuspiciousStewEffects(List.of(new SuspiciousStewEffects.Entry(effect, effect.value().isInstantenous() ? Mth.floor(seconds) : Mth.floor(seconds * 20.0F))));
	}

	@Override
	protected MapCodec<? extends FlowerBlock> codec()
	{
		return simpleCodec(properties -> new FlowerBlock(this.suspiciousStewEffects.effects().get(0).effect(), 0, properties));
	}

	public SuspiciousStewEffects getSuspiciousEffects()
	{
		return this.suspiciousStewEffects;
	}
}
