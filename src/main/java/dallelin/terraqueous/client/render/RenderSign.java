/*
 * Renders a sign tile entity with a texture chosen per block from the block's registry name.
 * func_225616_a_ orients the matrix stack for a standing or wall sign and draws the board and
 * stick inside a nested push/pop pair. It then draws up to four text lines in the outer frame
 * before popping that frame too. getSignMaterial maps the block to a texture under the terraqueous
 * entity/signs path. One model instance is shared by every call, so its per-sign part flag is set
 * each time before drawing.
 */
package dallelin.terraqueous.client.render;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.List;
import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.StandingSignBlock;
import net.minecraft.block.WallSignBlock;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Atlases;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.RenderMaterial;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.client.renderer.tileentity.SignTileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.SignTileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class RenderSign extends SignTileEntityRenderer
{
	/**
	 * One model serves every sign this renderer draws; only the flag set in the branches below
	 * differs between calls.
	 */
	private final SignTileEntityRenderer.SignModel model = new SignTileEntityRenderer.SignModel();

	public RenderSign(TileEntityRendererDispatcher rendererDispatcher)
	{
		super(rendererDispatcher);
	}

	@Override
	public void func_225616_a_(SignTileEntity tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay)
	{
		float scale = 0.6666667F;
		BlockState blockstate = tile.func_195044_w();
		matrixStack.func_227860_a_();
		float angle;

		if (blockstate.func_177230_c() instanceof StandingSignBlock)
		{
			matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);
			// The 0-15 rotation property is converted to degrees and negated; for example, value 4
			// gives -(4*360)/16 = -90.
			angle = -((float) (((Integer) blockstate.func_177229_b(StandingSignBlock.field_176413_a)).intValue() * 360) / 16.0F);
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
			this.model.field_78165_b.field_78806_j = true;
		}
		else
		{
			matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);
			// Wall signs take their angle from the facing direction and are then shifted by
			// -0.3125 and -0.4375 toward the wall.
			angle = -((Direction) blockstate.func_177229_b(WallSignBlock.field_176412_a)).func_185119_l();
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
			matrixStack.func_227861_a_(0.0D, -0.3125D, -0.4375D);
			// The flag must be set on both branches because the shared model keeps whatever value
			// the previous sign left.
			this.model.field_78165_b.field_78806_j = false;
		}

		// This inner push keeps the 2/3 transform applied on the next line away from the text; the
		// matching pop comes right after the two model parts are drawn.
		matrixStack.func_227860_a_();
		matrixStack.func_227862_a_(0.6666667F, -0.6666667F, -0.6666667F);
		RenderMaterial rendermaterial = this.getSignMaterial(blockstate.func_177230_c());
		IVertexBuilder ivertexbuilder = rendermaterial.func_229311_a_(buffer, this.model::func_228282_a_);
		this.model.field_78166_a.func_228308_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay);
		this.model.field_78165_b.func_228308_a_(matrixStack, ivertexbuilder, combinedLight, combinedOverlay);
		matrixStack.func_227865_b_();
		FontRenderer fontrenderer = this.field_228858_b_.func_147548_a();
		float textScale = 0.010416667F;
		matrixStack.func_227861_a_(0.0D, (double) 0.33333334F, (double) 0.046666667F);
		// Text is scaled by 1/96 (0.010416667), with y negated.
		matrixStack.func_227862_a_(textScale, -textScale, textScale);
		int colour = tile.func_214066_f().func_218388_g();
		// Each channel of the sign's dye colour is darkened to 40%; for example, 255 becomes 102
		// and 100 becomes 40.
		int red = (int) ((double) NativeImage.func_227791_b_(colour) * 0.4D);
		int green = (int) ((double) NativeImage.func_227793_c_(colour) * 0.4D);
		int blue = (int) ((double) NativeImage.func_227795_d_(colour) * 0.4D);
		int textColour = NativeImage.func_227787_a_(0, blue, green, red);

		for (int line = 0; line < 4; ++line)
		{
			// Each line is wrapped to 90 units and only the first wrapped piece is kept; an empty
			// wrap yields the empty processor instead.
			IReorderingProcessor text = tile.func_242686_a(line, (content) ->
			{
				List<IReorderingProcessor> list = fontrenderer.func_238425_b_(content, 90);
				return list.isEmpty() ? IReorderingProcessor.field_242232_a : list.get(0);
			});

			if (text != null)
			{
				// Lines are centred by subtracting half the width, integer-divided; a width of 45
				// gives an offset of -22.
				float textOffset = (float) (-fontrenderer.func_243245_a(text) / 2);
				fontrenderer.func_238416_a_(text, textOffset, (float) (line * 10 - 20), textColour, false, matrixStack.func_227866_c_().func_227870_a_(), buffer, false, 0, combinedLight);
			}
		}

		// Pops the outer push from the start of the method, leaving the stack as it was on entry.
		matrixStack.func_227865_b_();
	}

	public RenderMaterial getSignMaterial(Block block)
	{
		// requireNonNull throws if the block has no registry name. Every "_wall" and "_sign" is
		// then removed from the path, so "example_wall_sign" becomes "example" and the texture is
		// terraqueous:entity/signs/example.
		String name = Objects.requireNonNull(block.getRegistryName()).func_110623_a();
		name = name.replace("_wall", "");
		name = name.replace("_sign", "");
		return new RenderMaterial(Atlases.field_228746_e_, new ResourceLocation("terraqueous", "entity/signs/" + name));
	}
}
