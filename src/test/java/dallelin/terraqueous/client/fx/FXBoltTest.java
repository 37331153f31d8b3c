package dallelin.terraqueous.client.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FXBoltTest
{
	@Test
	void aBoltLastsFourToFortyTicksAndIsGoneAfterThem()
	{
		FXBolt bolt = new FXBolt(new ClientLevel(), new Vec3(0, 64, 0), new Vec3(2, 64, 0), 0xFF8800);
		int lifetime = bolt.getLifetime();
		assertTrue(lifetime >= 4 && lifetime <= 40, "lifetime " + lifetime);

		// The age is compared before it grows, so the bolt goes on the tick after it reached its
		// lifetime.
		for (int tick = 0; tick < lifetime; tick++) bolt.tick();
		assertTrue(bolt.isAlive());
		bolt.tick();
		assertFalse(bolt.isAlive());
	}

	@Test
	void aBoltTwoBlocksLongIsDrawnAsThreeStripsOfSixPoints()
	{
		FXBolt bolt = new FXBolt(new ClientLevel(), new Vec3(0, 64, 0), new Vec3(2, 64, 0), 0xFF8800);
		assertEquals(6.28F, bolt.length, 1.0E-4F);

		BufferBuilder engineBuffer = bolt.getRenderType().begin(Tesselator.getInstance(), new TextureManager());
		assertEquals(ResourceLocation.withDefaultNamespace("textures/entity/guardian_beam.png"), RenderSystem.getShaderTexture(0));
		assertTrue(RenderSystem.isBlendEnabled());

		bolt.render(engineBuffer, new Camera(), 0.5F);
		// Two vertices for each of the six points: start, four jittered points and end.
		assertNotNull(BufferUploader.getLastDrawn());
		assertEquals(12, BufferUploader.getLastDrawn().vertexCount());
		// Fresh bolts are fully opaque; the engine's own buffer is left empty.
		assertEquals(1.0F, bolt.getAlpha());
		assertEquals(null, engineBuffer.build());
	}
}
