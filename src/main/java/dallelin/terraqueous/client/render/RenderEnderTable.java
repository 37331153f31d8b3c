/*
 * Draws a floating, turning book above each ender table tile entity. It reads its animation state
 * from the tile entity and blends between previous and current values by partialTicks.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.entity.model.BookModel;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;

@OnlyIn(Dist.CLIENT)
public class RenderEnderTable extends TileEntityRenderer<TileEntityEnderTable>
{
	public static final ResourceLocation textureBook = new ResourceLocation("terraqueous", "textures/entity/enderbook.png");
	public static final BookModel modelBook = new BookModel();
	
	@Override
	public void func_199341_a(TileEntityEnderTable te, double x, double y, double z, float partialTicks, int destroyStage)
	{
		GlStateManager.pushMatrix();
		GlStateManager.translatef((float) x + 0.5F, (float) y + 0.75F, (float) z + 0.5F);
		float ticks = te.field_195522_a + partialTicks;
		// The book bobs 0.1 above the base offset, plus a sine of ticks times 0.1 scaled to plus
		// or minus 0.01.
		GlStateManager.translatef(0.0F, 0.1F + MathHelper.func_76126_a(ticks * 0.1F) * 0.01F, 0.0F);
		// The turn still to make is wrapped into the range -pi to pi, so the book turns the short
		// way; a gap of 3pi/2 becomes -pi/2.
		float f3 = te.field_195529_l - te.field_195530_m;
		
		while(f3 >= (float) Math.PI) f3 -= (float) Math.PI * 2F;
		
		while(f3 < -(float) Math.PI) f3 += (float) Math.PI * 2F;
		
		float f4 = te.field_195530_m + f3 * partialTicks;
		// The angles are in radians, while rotatef takes degrees.
		GlStateManager.rotatef(-f4 * 180F / (float) Math.PI, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(80.0F, 0.0F, 0.0F, 1.0F);
		func_147499_a(textureBook);
		float f5 = MathHelper.func_219799_g(partialTicks, te.field_195524_g, te.field_195523_f) + 0.25F;
		float f6 = MathHelper.func_219799_g(partialTicks, te.field_195524_g, te.field_195523_f) + 0.75F;
		// Each page keeps its fractional part, stretched by 1.6 and shifted by -0.3, then clamped
		// to 0..1. A blended flip of 0.5 gives pages of 0.9 and 0.1.
		f5 = (f5 - (float) MathHelper.func_76140_b(f5)) * 1.6F - 0.3F;
		f6 = (f6 - (float) MathHelper.func_76140_b(f6)) * 1.6F - 0.3F;
		f5 = MathHelper.func_76131_a(f5, 0.0F, 1.0F);
		f6 = MathHelper.func_76131_a(f6, 0.0F, 1.0F);
		float f7 = MathHelper.func_219799_g(partialTicks, te.field_195528_k, te.field_195527_j);
		GlStateManager.enableCull();
		modelBook.func_217103_a(ticks, f5, f6, f7, 0.0F, 0.0625F);
		GlStateManager.popMatrix();
	}
}
