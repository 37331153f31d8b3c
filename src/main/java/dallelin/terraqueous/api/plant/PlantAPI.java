/*
 * Keeps a global list of IPlantControl hooks, folds their multipliers into default growth chances
 * and placement values, and defines the keys those hooks receive. Each getter starts from the
 * caller's default, multiplies in every controller's factor in registration order, and converts
 * the product back to an integer through Mth.ceil. The tree and plant type enums map to
 * lowercase names and to ordinal byte IDs, and out-of-range IDs fall back to the first constant.
 */
package dallelin.terraqueous.api.plant;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.MapColor;

public class PlantAPI
{
	/**
	 * Wrapped with Collections.synchronizedList so that concurrent add calls are serialised.
	 */
	private static final List<IPlantControl> CONTROLLERS = Collections.synchronizedList(new ArrayList<IPlantControl>());
	
	public static void registerPlantController(IPlantControl controller)
	{
		// There is no duplicate check, so adding the same controller twice applies its multiplier
		// twice.
		CONTROLLERS.add(controller);
	}
	
	public static int getTreeEventChance(TreeEvent event, TreeType type, BlockGetter world, BlockPos pos, int defaultChance)
	{
		double chance = defaultChance;
		
		// Example: a default of 20 with controllers returning 0.5 and 1.5 gives 20 * 0.5 * 1.5 =
		// 15. With no controllers the default passes through, and any controller returning 0
		// forces the product to 0.
		for (IPlantControl plantController : CONTROLLERS) chance *= plantController.getChanceMultiplier(event, type, world, pos);
		
		return Mth.ceil(chance);
	}
	
	public static int getPlantEventChance(PlantEvent event, PlantType type, BlockGetter world, BlockPos pos, int defaultChance)
	{
		double chance = defaultChance;
		
		for (IPlantControl plantController : CONTROLLERS) chance *= plantController.getChanceMultiplier(event, type, world, pos);
		
		return Mth.ceil(chance);
	}
	
	public static byte getPlacementValue(PlacementValue placement, BlockGetter world, BlockPos pos, int defaultValue)
	{
		double value = defaultValue;
		
		for (IPlantControl plantController : CONTROLLERS) value *= plantController.getValueMultiplier(placement, world, pos);
		
		// The cast to byte keeps only the low 8 bits of the converted product.
		return (byte) Mth.ceil(value);
	}
	
	public static enum TreeEvent
	{
		FruitFlower,
		FruitGrow,
		FruitFall,
		SaplingGrow,
	}
	
	public static enum TreeType implements StringRepresentable
	{
		APPLE("apple", MapColor.TERRACOTTA_GREEN),
		CHERRY("cherry", MapColor.TERRACOTTA_RED),
		ORANGE("orange", MapColor.TERRACOTTA_ORANGE),
		PEAR("pear", MapColor.TERRACOTTA_LIGHT_GREEN),
		PEACH("peach", MapColor.TERRACOTTA_ORANGE),
		MANGO("mango", MapColor.TERRACOTTA_ORANGE),
		LEMON("lemon", MapColor.TERRACOTTA_YELLOW),
		PLUM("plum", MapColor.TERRACOTTA_PURPLE),
		COCONUT("coconut", MapColor.TERRACOTTA_WHITE),
		BANANA("banana", MapColor.TERRACOTTA_WHITE),
		MULBERRY("mulberry", MapColor.TERRACOTTA_BLUE);
		
		public static final Codec<TreeType> CODEC = StringRepresentable.fromEnum(TreeType::values);
		
		private final String name;
		private final MapColor color;
		
		private TreeType(String name, MapColor color)
		{
			this.name = name;
			this.color = color;
		}
		
		@Override
		public String getSerializedName()
		{
			return name;
		}
		
		@Override
	    public String toString()
		{
			return name;
		}
		
		@Deprecated
		public byte getID()
		{
			// IDs are ordinals, so reordering or inserting constants changes the ID of every later
			// entry.
			return (byte) this.ordinal();
		}
		
		public static TreeType byID(int id)
		{
			TreeType[] values = TreeType.values();
			// Any ID outside 0..10, such as -1 or 11, yields APPLE instead of throwing.
			return ((id >= 0) && (id < values.length)) ? values[id] : APPLE;
		}
		
		public MapColor getBarkColor()
		{
			return color;
		}
		
		/**
		 * Returns the same color as getBarkColor, because each type stores only one color.
		 */
		public MapColor getWoodColor()
		{
			return color;
		}
	}
	
	public static enum PlantEvent
	{
		PlantGrow,
		PlantSpread,
		FruitGrow,
	}
	
	public static enum PlantType implements StringRepresentable
	{
		FLOWER("flower"),
		GRASS("grass"),
		PINEAPPLE("pineapple"),
		CACTUS("cactus"),
		GRAPEVINE("grapevine"),
		LIFEVINE("lifevine"),
		DEATHVINE("deathvine");
		
		public static final Codec<PlantType> CODEC = StringRepresentable.fromEnum(PlantType::values);
		
		private final String name;
		
		private PlantType(String name)
		{
			this.name = name;
		}
		
		@Override
		public String getSerializedName()
		{
			return name;
		}
		
		@Override
	    public String toString()
		{
			return name;
		}
		
		@Deprecated
		public byte getID()
		{
			return (byte) this.ordinal();
		}
		
		public static PlantType byID(int id)
		{
			PlantType[] values = PlantType.values();
			// Out-of-range IDs, such as 7, fall back to FLOWER.
			return ((id >= 0) && (id < values.length)) ? values[id] : FLOWER;
		}
	}
	
	public static enum PlacementValue
	{
		FlowerSpreadRadius,
		FlowerMaxAttempts,
		GrassSpreadRadius,
		GrassMaxAttempts
	}
}
