/*
 * Stand-in for the Minecraft client interface ParticleRenderType: how a group of particles is drawn;
 * begin sets the render state and starts the buffer the group's particles are drawn into. It holds
 * only the members the mod calls or overrides.
 */
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType
{
	@Nullable
	BufferBuilder begin(Tesselator tesselator, TextureManager textureManager);
}
