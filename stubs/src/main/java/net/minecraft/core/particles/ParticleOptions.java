/*
 * Stand-in for the Minecraft host interface ParticleOptions: what kind of particle to show. It
 * holds only the members the mod calls.
 */
package net.minecraft.core.particles;

public interface ParticleOptions
{
}
