/*
 * Stand-in for the Minecraft host enum MobEffectCategory. It holds only the members the mod calls.
 */
package net.minecraft.world.effect;

public enum MobEffectCategory
{
	BENEFICIAL,
	HARMFUL,
	NEUTRAL;
}
