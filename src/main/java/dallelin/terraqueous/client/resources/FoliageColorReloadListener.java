/*
 * Loads four colormap textures as int pixel arrays during a resource reload and hands them to
 * FoliageColor. prepare builds a four-row buffer, one row per texture, and apply then stores that
 * buffer in the static FoliageColor.colorBuffer field, replacing the previous set.
 */
package dallelin.terraqueous.client.resources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.LegacyStuffWrapper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import dallelin.terraqueous.client.misc.FoliageColor;

public class FoliageColorReloadListener extends SimplePreparableReloadListener<int[][]>
{
	private static final ResourceLocation LIGHT_VIBRANT = ResourceLocation.parse("terraqueous:textures/colormap/lightvibrant.png");
	private static final ResourceLocation DARK_MEDIUM = ResourceLocation.parse("terraqueous:textures/colormap/darkmedium.png");
	private static final ResourceLocation PLUM_CHERRY = ResourceLocation.parse("terraqueous:textures/colormap/plumcherry.png");
	private static final ResourceLocation LIFE_DEATH = ResourceLocation.parse("terraqueous:textures/colormap/lifedeath.png");

	@Override
	protected int[][] prepare(ResourceManager manager, ProfilerFiller profiler)
	{
		// Each row's initial 65536-int array is replaced by the array that get returns, so a row's
		// real length is whatever that texture or the fallback yields.
		int[][] colorBuffer = new int[4][65536];
		colorBuffer[0] = get(LIGHT_VIBRANT);
		colorBuffer[1] = get(DARK_MEDIUM);
		colorBuffer[2] = get(PLUM_CHERRY);
		colorBuffer[3] = get(LIFE_DEATH);
		return colorBuffer;
	}

	// Falls back to an empty colormap if the texture cannot be read
	private int[] get(ResourceLocation resourceLocation)
	{
		// Pixels are read through the client's global resource manager rather than the manager
		// passed to prepare.
		try {return LegacyStuffWrapper.getPixels(Minecraft.getInstance().getResourceManager(), resourceLocation);}
		catch (Exception e) {return new int[65536];}
	}

	@Override
	protected void apply(int[][] colorBuffer, ResourceManager manager, ProfilerFiller profiler)
	{
		// The whole buffer is swapped in one assignment, so readers see either the old or the new
		// set of four rows, in the order prepare loaded them.
		FoliageColor.colorBuffer = colorBuffer;
	}
}
