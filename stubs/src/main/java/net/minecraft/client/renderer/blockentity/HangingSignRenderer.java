/*
 * Stand-in for the Minecraft client class HangingSignRenderer: draws hanging signs with their text.
 * It draws nothing and holds only the members the mod calls.
 */
package net.minecraft.client.renderer.blockentity;

public class HangingSignRenderer extends SignRenderer
{
	public HangingSignRenderer(BlockEntityRendererProvider.Context context)
	{
		super(context);
	}
}
