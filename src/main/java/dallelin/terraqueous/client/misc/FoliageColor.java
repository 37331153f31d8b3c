/*
 * Computes foliage tint colours by turning a temperature and rainfall pair into an index into
 * colorBuffer. Each EnumFoliage constant is also a ColorResolver that reads its inputs from the
 * biome, clamped to 0..1: the temperature from the biome itself and the rainfall from RAINFALL_MAP,
 * where the Biome hook (TA_Hook_Biome) records each biome's humidity. getBiomeColor asks the world to resolve the colour at a position. If
 * that throws, it falls back to the colour for fixed inputs 0.5 and 1.0. Tree and plant types map
 * to foliage constants; unmapped or null types yield null, which gives white.
 */
package dallelin.terraqueous.client.misc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.biome.Biome;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.mixins.TA_Invoker_Biome;

public class FoliageColor
{
	private static final FoliageColor INSTANCE = new FoliageColor();
	/**
	 * The humidity (downfall) of each biome, which the biome no longer hands out itself. The Biome
	 * hook fills it the first time the biome works out its foliage colour from the texture; the
	 * map is shared by the render threads.
	 */
	public static final Map<Biome, Double> RAINFALL_MAP = new ConcurrentHashMap<>();
	/**
	 * Four tables of 65536 entries each, selected by a constant's buffer index. This class only
	 * reads them; the colours returned are whatever has been stored here.
	 */
	public static int[][] colorBuffer = new int[4][65536];
	
	public static int getRenderColor(EnumFoliage foliage)
	{
		return INSTANCE.getBiomeFoliageColor(0.5, 1D, foliage);
	}
	
	public static int getBiomeColor(BlockAndTintGetter world, BlockPos pos, EnumFoliage foliage)
	{
		try
		{
			// Any exception from the world lookup is caught and replaced by the
			// position-independent render colour.
			return world.getBlockTint(pos, foliage);
		}
		catch (Exception e)
		{
			return getRenderColor(foliage);
		}
	}
	
	/**
	 * A biome whose humidity is not recorded yet is asked for its texture foliage colour through
	 * the invoker, which runs the Biome hook and so records it. Should nothing be recorded, the
	 * rainfall reads as 0.5.
	 */
	private static double getRainfall(Biome biome)
	{
		Double rainfall = RAINFALL_MAP.get(biome);

		if (rainfall == null)
		{
			((TA_Invoker_Biome)(Object) biome).invoke_getFoliageColorFromTexture();
			rainfall = RAINFALL_MAP.getOrDefault(biome, 0.5D);
		}

		return rainfall;
	}

	private int getBiomeFoliageColor(double temperature, double rainfall, EnumFoliage foliage)
	{
		// A null foliage gives plain white, 0xFFFFFF.
		if (foliage == null) return 0xFFFFFF;
		final int colorPoint = getFoliagePoint(temperature, rainfall, foliage.useAlt());
		return colorBuffer[foliage.getBufferIndex()][colorPoint];
	}
	
	/**
	 * Both values are scaled to 0..252 after rainfall is multiplied by temperature. The two
	 * layouts swap which value fills the high byte. With temperature 0.5 and rainfall 1.0, both
	 * values are 126. The alternate layout gives (126 << 8) | 127 = 32383. The other layout gives
	 * (126 << 8) + 382 = 32638. Inputs within 0..1 keep the result below 65536.
	 */
	private int getFoliagePoint(double temperature, double rainfall, boolean useAlt)
	{
		rainfall *= temperature;
		int valueT = (int)((1.0D-temperature)*252.0D);
		int valueR = (int)((1.0D-rainfall)*252.0D);
		if (useAlt)
		{
			valueR++;
			return (valueT << 8) | valueR;
		}
		else
		{
			valueT += 256;
			return (valueR << 8) + valueT;
		}
	}
	
	/**
	 * Two constants share each buffer, and useAlt selects which index layout they read. For
	 * example, LIGHT and VIBRANT both read table 0.
	 */
	public enum EnumFoliage implements ColorResolver
	{
		LIGHT       (0, false),
		VIBRANT     (0, true),
		DARK        (1, false),
		MEDIUM      (1, true),
		PLUM        (2, false),
		CHERRY      (2, true),
		LIFE        (3, false),
		DEATH       (3, true),
		;
		
		private final int bufferIndex;
		private final boolean useAlt;
		
		private EnumFoliage(int bufferIndex, boolean useAlt)
		{
			this.bufferIndex = bufferIndex;
			this.useAlt = useAlt;
		}
		
		private int getBufferIndex() { return this.bufferIndex; }
		private boolean useAlt() { return this.useAlt; }
		
		public static EnumFoliage getFoliage(PlantAPI.TreeType treeType)
		{
			if (treeType == null) return null;
			else switch (treeType)
			{
				case APPLE      : return LIGHT;
				case BANANA     : return LIGHT;
				case CHERRY     : return CHERRY;
				case COCONUT    : return VIBRANT;
				case ORANGE     : return MEDIUM;
				case PEACH      : return MEDIUM;
				case PEAR       : return MEDIUM;
				case MANGO      : return DARK;
				case LEMON      : return VIBRANT;
				case MULBERRY   : return LIGHT;
				case PLUM       : return PLUM;
			}
			
			return null;
		}
		
		public static EnumFoliage getFoliage(PlantAPI.PlantType plantType)
		{
			if (plantType == null) return null;
			else switch (plantType)
			{
				case GRAPEVINE   : return LIGHT;
				case LIFEVINE    : return LIFE;
				case DEATHVINE   : return DEATH;
			}
			
			return null;
		}
		
		@Override
		public int getColor(Biome biome, double x, double z)
		{
			// Both biome values are clamped to 0..1 before lookup, which keeps the index within
			// the table size.
			double temperature = Mth.clamp(biome.getBaseTemperature(), 0F, 1F);
			double rainfall = Mth.clamp(getRainfall(biome), 0D, 1D);
			return INSTANCE.getBiomeFoliageColor(temperature, rainfall, this);
		}
	}
}
