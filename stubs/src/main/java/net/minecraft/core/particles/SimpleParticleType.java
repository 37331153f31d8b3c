/*
 * Stand-in for the Minecraft host class SimpleParticleType: a particle kind with no options of its
 * own. It holds only the members the mod calls.
 */
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions
{
	private final boolean overrideLimiter;

	public SimpleParticleType(boolean overrideLimiter)
	{
		this.overrideLimiter = overrideLimiter;
	}

	public boolean getOverrideLimiter()
	{
		return this.overrideLimiter;
	}
}
