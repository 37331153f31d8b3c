/*
 * Draws a short-lived, jagged beam between two world points as a client particle. The constructor
 * turns the endpoints into a vector relative to the start, sizes the bolt from its length and
 * builds a list of jittered points. Every tick call rebuilds that list, so the shape changes each
 * update. Rendering translates to the interpolated position relative to the camera and draws three
 * stacked quad strips through those points with its own buffers, so the buffer the render type
 * begins for the particle engine stays empty.
 */
package dallelin.terraqueous.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FXBolt extends Particle
{
	private static final ResourceLocation boltTexture = ResourceLocation.withDefaultNamespace("textures/entity/guardian_beam.png");
	/**
	 * Segment points are relative to the start position, so the first point is always this zero
	 * vector.
	 */
	private static final Vec3 vStart = new Vec3(0D, 0D, 0D);
	private final Vec3 vEnd;
	private final ArrayList<Vec3> segments = new ArrayList<Vec3>();
	public float length;
	
	public FXBolt(ClientLevel world, Vec3 start, Vec3 end, int color)
	{
		super(world, start.x, start.y, start.z);
		
		// Splits a packed 0xRRGGBB int into three channels scaled to 0..1; any bits above the low
		// 24 are ignored.
		this.rCol = ((color >> 16) & 0xFF) / 255F;
		this.gCol = ((color >> 8) & 0xFF) / 255F;
		this.bCol = (color & 0xFF) / 255F;
		
		// The divisor lies in 0.1..1.0, so the result is 4 to 40. For example, a draw of 0.5 gives
		// 4 / 0.55 = 7. tick compares its counter age against this value before calling remove.
		this.lifetime = (int) (4 / (random.nextFloat() * 0.9F + 0.1F));
		
		this.vEnd = end.subtract(start);
		
		// This gives about three points per block. A bolt 2 blocks long gets a length of 6.28;
		// buildList truncates that to 6 and emits the start, four jittered points and the end.
		this.length = (float) (vEnd.length() * 3.14D);
		
		buildList();
		
		setBoundingBox(new AABB(start, end));
	}
	
	private void buildList()
	{
		segments.clear();
		
		int segs = (int) length;
		
		segments.add(vStart);
		
		double xg, yg, zg;
		
		// Interior points sit at i/segs along the line, with each axis jittered by less than ±0.2.
		// When segs is 2 or less the loop is skipped and only the two endpoints remain.
		for (int i = 1; i < segs - 1; i++)
		{
			xg = (vEnd.x / segs) * i + ((random.nextDouble() - random.nextDouble()) * 0.2F);
			yg = (vEnd.y / segs) * i + ((random.nextDouble() - random.nextDouble()) * 0.2F);
			zg = (vEnd.z / segs) * i + ((random.nextDouble() - random.nextDouble()) * 0.2F);
			segments.add(new Vec3(xg, yg, zg));
		}
		
		// vEnd is added without jitter, so the strip always ends exactly on the target.
		segments.add(vEnd);
	}
	
	@Override
	public void tick()
	{
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		
		// The counter is compared before it is incremented, so remove fires on the call where it
		// had already reached lifetime.
		if (this.age++ >= this.lifetime) remove();
		
		buildList();
	}
	
	@Override
	public void render(VertexConsumer vertexBuilder, Camera renderInfo, float partialTicks)
	{
		Tesselator tessellator = Tesselator.getInstance();
		Matrix4fStack matrixStack = RenderSystem.getModelViewStack();
		
		matrixStack.pushMatrix();
		
		Vec3 vPlayer = renderInfo.getPosition();
		float ePX = (float)(Mth.lerp(partialTicks, xo, x) - vPlayer.x());
		float ePY = (float)(Mth.lerp(partialTicks, yo, y) - vPlayer.y());
		float ePZ = (float)(Mth.lerp(partialTicks, zo, z) - vPlayer.z());
		
		Matrix4f matrix4f = new Matrix4f().translation(ePX, ePY, ePZ); // Translate
		
		// Because of integer halving, the value stays 1 while the counter is below 4; a counter of
		// 6 gives 1/3.
		setAlpha(1F / (Math.max(1, age / 2))); // Fade out
		
		float p, s;
		
		int count = 3;
		
		for (int t = 0; t < count; t++)
		{
			BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
			
			for (int i = 0; i < segments.size(); i++)
			{
				// p runs from 0 toward about 1 over the strip, so the texture spans the bolt once,
				// while s and 0 select its two edges.
				p = i / length;         //position in the list
				
				s = 1F;
				
				Vec3 segment = segments.get(i);
				
				// Each point is widened across the sum of the directions to its neighbours. At
				// either end one term is the zero vector, so only the inner neighbour counts.
				Vec3 vWidth1 = (i == 0 ? segment : segments.get(i - 1)).subtract(segment);
				Vec3 vWidth2 = segment.subtract(i == segments.size() - 1 ? segment : segments.get(i + 1));
				// The random 0..44 argument differs on every pass and frame, so the three strips
				// do not line up.
				Vec3 vOffset = vWidth1.add(vWidth2).normalize().yRot(random.nextInt(45));
				Vec3 vPos = new Vec3(vOffset.x * 0.15F, vOffset.y * 0.15F, vOffset.z * 0.15F); // Offset
				
				// Two vertices per point, offset by plus and minus 0.15 of vOffset, form the two
				// edges of the quad strip.
				buffer.addVertex(matrix4f, (float) (segment.x + vPos.x), (float) (segment.y + vPos.y), (float) (segment.z + vPos.z)).setUv(p, s).setColor(rCol, gCol, bCol, alpha).setUv2(0, 127);
				buffer.addVertex(matrix4f, (float) (segment.x - vPos.x), (float) (segment.y - vPos.y), (float) (segment.z - vPos.z)).setUv(p, 0F).setColor(rCol, gCol, bCol, alpha).setUv2(0, 127);
			}
			
			// Each pass is drawn before the blend function is re-picked, so the next pass draws
			// with the new choice.
			BufferUploader.drawWithShader(buffer.buildOrThrow());
			RenderSystem.blendFunc(770, random.nextBoolean() ? 1 : 769);
		}
		
		matrixStack.popMatrix();
	}
	
	@Override
	protected int getLightColor(float partialTick)
	{
		return 0xf000f0;
	}
	
	@Override
	public ParticleRenderType getRenderType()
	{
		return RENDER_TYPE;
	}
	
	/**
	 * This is a static field, so every bolt shares one render type, and its random blend choice
	 * does not read any bolt's random.
	 */
	static final ParticleRenderType RENDER_TYPE = new ParticleRenderType()
	{
		@Override
		public BufferBuilder begin(Tesselator tessellator, TextureManager textureManager)
		{
			// Binds the bolt texture, sets RenderSystem state and picks a blend function at
			// random; render then re-picks it between its passes. The buffer handed back is the
			// particle engine's, which render leaves empty.
			RenderSystem.setShaderTexture(0, boltTexture);
			RenderSystem.depthMask(false);
			RenderSystem.enableBlend();
			RenderSystem.disableCull();
			RenderSystem.blendFunc(770, Math.random() < 0.5D ? 1 : 769);
			return tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
		}

		@Override
		public String toString()
		{
			return "TERRAFXBOLT";
		}
	};
}
