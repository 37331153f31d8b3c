/*
 * Stand-in for the Minecraft host class ParticleTypes: the vanilla particle kinds the mod shows.
 * It holds only the members the mod calls.
 */
package net.minecraft.core.particles;

public class ParticleTypes
{
	public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType(false);

	public static final SimpleParticleType SMOKE = new SimpleParticleType(false);

	public static final SimpleParticleType FLAME = new SimpleParticleType(false);

	public static final SimpleParticleType PORTAL = new SimpleParticleType(false);
	public static final SimpleParticleType ENCHANT = new SimpleParticleType(false);

	public static final SimpleParticleType DRIPPING_WATER = new SimpleParticleType(false);
}
