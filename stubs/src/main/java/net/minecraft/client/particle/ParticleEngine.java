/*
 * Stand-in for the Minecraft client class ParticleEngine: the live particles. It keeps the particles
 * added, ticks them and drops the ones that were removed; it draws nothing. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine
{
	private final List<Particle> particles = new ArrayList<>();

	public void add(Particle particle)
	{
		this.particles.add(particle);
	}

	public void tick()
	{
		for (Particle particle : List.copyOf(this.particles))
		{
			particle.tick();
		}

		this.particles.removeIf(particle -> !particle.isAlive());
	}

	public List<Particle> getParticles()
	{
		return List.copyOf(this.particles);
	}
}
