/*
 * Stand-in for the Minecraft client class OverlayTexture: the packed overlay coordinates for the
 * hurt and white flash tints. It holds only the members the mod calls.
 */
package net.minecraft.client.renderer.texture;

public class OverlayTexture
{
	public static final int NO_OVERLAY = pack(0, 10);

	public static int pack(int u, int v)
	{
		return u | v << 16;
	}
}
