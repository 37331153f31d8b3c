/*
 * Draws a short-lived, jagged beam between two world points as a client particle. The constructor
 * turns the endpoints into a vector relative to the start, sizes the bolt from its length and
 * builds a list of jittered points. Every m_5989_ call rebuilds that list, so the shape changes
 * each update. Rendering translates to the interpolated position relative to the camera and draws
 * three stacked quad strips through those points with its own tessellator, which is why the render
 * type's end step does nothing.
 */
package dallelin.terraqueous.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import java.util.ArrayList;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FXBolt extends Particle
{
	private static final ResourceLocation boltTexture = new ResourceLocation("textures/entity/guardian_beam.png");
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
		super(world, start.f_82479_, start.f_82480_, start.f_82481_);
		
		// Splits a packed 0xRRGGBB int into three channels scaled to 0..1; any bits above the low
		// 24 are ignored.
		this.f_107227_ = ((color >> 16) & 0xFF) / 255F;
		this.f_107228_ = ((color >> 8) & 0xFF) / 255F;
		this.f_107229_ = (color & 0xFF) / 255F;
		
		// The divisor lies in 0.1..1.0, so the result is 4 to 40. For example, a draw of 0.5 gives
		// 4 / 0.55 = 7. m_5989_ compares its counter f_107224_ against this value before calling
		// m_107274_.
		this.f_107225_ = (int) (4 / (f_107223_.nextFloat() * 0.9F + 0.1F));
		
		this.vEnd = end.m_82546_(start);
		
		// This gives about three points per block. A bolt 2 blocks long gets a length of 6.28;
		// buildList truncates that to 6 and emits the start, four jittered points and the end.
		this.length = (float) (vEnd.m_82553_() * 3.14D);
		
		buildList();
		
		m_107259_(new AABB(start, end));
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
			xg = (vEnd.f_82479_ / segs) * i + ((f_107223_.nextDouble() - f_107223_.nextDouble()) * 0.2F);
			yg = (vEnd.f_82480_ / segs) * i + ((f_107223_.nextDouble() - f_107223_.nextDouble()) * 0.2F);
			zg = (vEnd.f_82481_ / segs) * i + ((f_107223_.nextDouble() - f_107223_.nextDouble()) * 0.2F);
			segments.add(new Vec3(xg, yg, zg));
		}
		
		// vEnd is added without jitter, so the strip always ends exactly on the target.
		segments.add(vEnd);
	}
	
	@Override
	public void m_5989_()
	{
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		
		// The counter is compared before it is incremented, so m_107274_ fires on the call where
		// it had already reached f_107225_.
		if (this.f_107224_++ >= this.f_107225_) m_107274_();
		
		buildList();
	}
	
	@Override
	public void m_5744_(VertexConsumer vertexBuilder, Camera renderInfo, float partialTicks)
	{
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder buffer = tessellator.m_85915_();
		PoseStack matrixStack = RenderSystem.m_157191_();
		
		matrixStack.m_85836_();
		
		Vec3 vPlayer = renderInfo.m_90583_();
		float ePX = (float)(Mth.m_14139_(partialTicks, f_107209_, f_107212_) - vPlayer.m_7096_());
		float ePY = (float)(Mth.m_14139_(partialTicks, f_107210_, f_107213_) - vPlayer.m_7098_());
		float ePZ = (float)(Mth.m_14139_(partialTicks, f_107211_, f_107214_) - vPlayer.m_7094_());
		
		Matrix4f matrix4f = Matrix4f.m_27653_(ePX, ePY, ePZ); // Translate
		
		// Because of integer halving, the value stays 1 while the counter is below 4; a counter of
		// 6 gives 1/3.
		m_107271_(1F / (Math.max(1, f_107224_ / 2))); // Fade out
		
		float p, s;
		
		int count = 3;
		
		for (int t = 0; t < count; t++)
		{
			buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
			
			for (int i = 0; i < segments.size(); i++)
			{
				// p runs from 0 toward about 1 over the strip, so the texture spans the bolt once,
				// while s and 0 select its two edges.
				p = i / length;         //position in the list
				
				s = 1F;
				
				Vec3 segment = segments.get(i);
				
				// Each point is widened across the sum of the directions to its neighbours. At
				// either end one term is the zero vector, so only the inner neighbour counts.
				Vec3 vWidth1 = (i == 0 ? segment : segments.get(i - 1)).m_82546_(segment);
				Vec3 vWidth2 = segment.m_82546_(i == segments.size() - 1 ? segment : segments.get(i + 1));
				// The random 0..44 argument differs on every pass and frame, so the three strips
				// do not line up.
				Vec3 vOffset = vWidth1.m_82549_(vWidth2).m_82541_().m_82524_(f_107223_.nextInt(45));
				Vec3 vPos = new Vec3(vOffset.f_82479_ * 0.15F, vOffset.f_82480_ * 0.15F, vOffset.f_82481_ * 0.15F); // Offset
				
				// Two vertices per point, offset by plus and minus 0.15 of vOffset, form the two
				// edges of the quad strip.
				buffer.m_85982_(matrix4f, (float) (segment.f_82479_ + vPos.f_82479_), (float) (segment.f_82480_ + vPos.f_82480_), (float) (segment.f_82481_ + vPos.f_82481_)).m_7421_(p, s).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_7120_(0, 127).m_5752_();
				buffer.m_85982_(matrix4f, (float) (segment.f_82479_ - vPos.f_82479_), (float) (segment.f_82480_ - vPos.f_82480_), (float) (segment.f_82481_ - vPos.f_82481_)).m_7421_(p, 0F).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_7120_(0, 127).m_5752_();
			}
			
			// Each pass is flushed before the blend function is re-picked, so the next pass draws
			// with the new choice.
			tessellator.m_85914_();
			RenderSystem.m_69405_(770, f_107223_.nextBoolean() ? 1 : 769);
		}
		
		matrixStack.m_85849_();
	}
	
	@Override
	protected int m_6355_(float partialTick)
	{
		return 0xf000f0;
	}
	
	@Override
	public ParticleRenderType m_7556_()
	{
		return RENDER_TYPE;
	}
	
	/**
	 * This is an instance field, so every bolt creates its own render type, and that type's random
	 * blend choice reads that bolt's f_107223_.
	 */
	ParticleRenderType RENDER_TYPE = new ParticleRenderType()
	{
		@Override
		public void m_6505_(BufferBuilder bufferBuilder, TextureManager textureManager)
		{
			// Binds the bolt texture, sets RenderSystem state and picks a blend function at
			// random; m_5744_ then re-picks it between its passes.
			RenderSystem.m_157456_(0, boltTexture);
			RenderSystem.m_69458_(false);
			RenderSystem.m_69478_();
			RenderSystem.m_69464_();
			RenderSystem.m_69405_(770, f_107223_.nextBoolean() ? 1 : 769);
		}

		@Override
		public void m_6294_(Tesselator tessellator) { /* NO OP */ }

		@Override
		public String toString()
		{
			return "TERRAFXBOLT";
		}
	};
}
