package dallelin.core.client;

import com.mojang.blaze3d.systems.RenderSystem;

/**
 * Render state for drawing textured screen parts.
 */
public final class GuiFunctions
{
	private GuiFunctions()
	{
	}

	/**
	 * Untinted texture drawing with alpha blending, so the translucent parts of a texture show
	 * what is behind them.
	 */
	public static void enterDrawTextureStateWithBlend()
	{
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
	}

	/**
	 * Turns blending back off; the shader colour was left untinted, so it needs no reset.
	 */
	public static void exitDrawTextureStateWithBlend()
	{
		RenderSystem.disableBlend();
	}
}
