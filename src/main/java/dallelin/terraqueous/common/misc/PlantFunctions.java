/*
 * Decides by weighted random rolls whether plants and trees grow, spread, flower, fruit or drop
 * fruit, and how widely and how often plants try to place copies. load() copies configured chances
 * into static state: a table keyed by plant type and event, and per-tree arrays indexed by tree
 * ID. Every query reads that state, so load() must run first and again after config changes. Each
 * roll passes the configured base chance through PlantAPI, which may adjust it for the world and
 * position, and succeeds one time in the returned value.
 */
package dallelin.terraqueous.common.misc;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Configs.Menu_Plants;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.api.plant.PlantAPI.PlacementValue;
import dallelin.terraqueous.api.plant.PlantAPI.PlantEvent;
import dallelin.terraqueous.api.plant.PlantAPI.PlantType;
import dallelin.terraqueous.api.plant.PlantAPI.TreeEvent;
import dallelin.terraqueous.api.plant.PlantAPI.TreeType;

public class PlantFunctions
{
	/**
	 * Each entry holds two base chances: index 0 for dry weather (daytime for cactus) and index 1
	 * for rain (night for cactus). A pair that is never put, such as growth for the vines, makes
	 * the matching query return false.
	 */
	private static Table<PlantType, PlantEvent, int[]> plantChanceTable = HashBasedTable.create();

	/**
	 * Zero-filled until load() swaps in the configured arrays; each is indexed by
	 * TreeType.getID().
	 */
	private static int[] saplingGrow = new int[10];
	private static int[] fruitFlower = new int[10];
	private static int[] fruitGrow = new int[10];
	private static int[] fruitFall = new int[10];

	public static void load()
	{
		Menu_Plants.SubMenu_PlantGrow grow = Configs.PLANTS.PLANT_GROW;
		Menu_Plants.SubMenu_PlantSpread spread = Configs.PLANTS.PLANT_SPREAD;
		Menu_Plants.SubMenu_FruitGrow fruit_grow = Configs.PLANTS.FRUIT_GROW;

		// A fresh table on each call means a reload replaces the old entries instead of adding to
		// them.
		plantChanceTable = HashBasedTable.create();

		// Flower
		plantChanceTable.put(PlantType.FLOWER, PlantEvent.PlantGrow, new int[] { grow.flower_normal.get(), grow.flower_rain.get() });
		plantChanceTable.put(PlantType.FLOWER, PlantEvent.PlantSpread, new int[] { spread.flower_normal.get(), spread.flower_rain.get() });

		// Grass
		plantChanceTable.put(PlantType.GRASS, PlantEvent.PlantGrow, new int[] { grow.grass_normal.get(), grow.grass_rain.get() });
		plantChanceTable.put(PlantType.GRASS, PlantEvent.PlantSpread, new int[] { spread.grass_normal.get(), spread.grass_rain.get() });

		// Pineapple
		plantChanceTable.put(PlantType.PINEAPPLE, PlantEvent.PlantGrow, new int[] { grow.pineapple_normal.get(), grow.pineapple_rain.get() });
		plantChanceTable.put(PlantType.PINEAPPLE, PlantEvent.FruitGrow, new int[] { fruit_grow.pineapple_normal.get(), fruit_grow.pineapple_rain.get() });

		// Cactus
		plantChanceTable.put(PlantType.CACTUS, PlantEvent.PlantGrow, new int[] { grow.cactus_day.get(), grow.cactus_night.get() });
		plantChanceTable.put(PlantType.CACTUS, PlantEvent.FruitGrow, new int[] { fruit_grow.cactus_day.get(), fruit_grow.cactus_night.get() });

		// Grapevine
		plantChanceTable.put(PlantType.GRAPEVINE, PlantEvent.PlantSpread, new int[] { spread.grapevine_normal.get(), spread.grapevine_rain.get() });
		plantChanceTable.put(PlantType.GRAPEVINE, PlantEvent.FruitGrow, new int[] { fruit_grow.grapevine_normal.get(), fruit_grow.grapevine_rain.get() });

		// Lifevine
		plantChanceTable.put(PlantType.LIFEVINE, PlantEvent.PlantSpread, new int[] { spread.lifevine_normal.get(), spread.lifevine_rain.get() });
		plantChanceTable.put(PlantType.LIFEVINE, PlantEvent.FruitGrow, new int[] { fruit_grow.lifevine_normal.get(), fruit_grow.lifevine_rain.get() });

		// Deathvine
		plantChanceTable.put(PlantType.DEATHVINE, PlantEvent.PlantSpread, new int[] { spread.deathvine_normal.get(), spread.deathvine_rain.get() });
		plantChanceTable.put(PlantType.DEATHVINE, PlantEvent.FruitGrow, new int[] { fruit_grow.deathvine_normal.get(), fruit_grow.deathvine_rain.get() });

		// Trees
		saplingGrow = Configs.TREES.SAPLING_GROW.getValues();
		fruitFlower = Configs.TREES.FLOWER_GROW.getValues();
		fruitGrow = Configs.TREES.FRUIT_GROW.getValues();
		fruitFall = Configs.TREES.FRUIT_FALL.getValues();
	}

	public static boolean canGrow(Level world, BlockPos pos, PlantType plant)
	{
		if (plantChanceTable.contains(plant, PlantEvent.PlantGrow))
		{
			int[] chances = plantChanceTable.get(plant, PlantEvent.PlantGrow);
			// Cactus picks its pair by time of day, every other plant by whether any rain is
			// falling: a cactus at night uses chances[1], and a flower in dry weather uses
			// chances[0].
			int index = plant == PlantType.CACTUS ? (world.isDay() ? 0 : 1) : (world.getRainLevel(1F) > 0F ? 1 : 0);

			int eventChance = PlantAPI.getPlantEventChance(PlantEvent.PlantGrow, plant, world, pos, chances[index]);
			// The guard keeps nextInt from getting a zero or negative bound. A returned chance of
			// 4 succeeds only when the roll is 0, one time in four, and 0 or less disables the
			// event.
			return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
		}

		return false;
	}

	/**
	 * Same lookup and roll as canGrow, but only flower, grass and the three vines have spread
	 * chances.
	 */
	public static boolean canSpread(Level world, BlockPos pos, PlantType plant)
	{
		if (plantChanceTable.contains(plant, PlantEvent.PlantSpread))
		{
			int[] chances = plantChanceTable.get(plant, PlantEvent.PlantSpread);
			int index = plant == PlantType.CACTUS ? (world.isDay() ? 0 : 1) : (world.getRainLevel(1F) > 0F ? 1 : 0);

			int eventChance = PlantAPI.getPlantEventChance(PlantEvent.PlantSpread, plant, world, pos, chances[index]);
			return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
		}

		return false;
	}

	/**
	 * Same lookup and roll for fruit; flower and grass have no entry and always get false.
	 */
	public static boolean canGrowFruit(Level world, BlockPos pos, PlantType plant)
	{
		if (plantChanceTable.contains(plant, PlantEvent.FruitGrow))
		{
			int[] chances = plantChanceTable.get(plant, PlantEvent.FruitGrow);
			int index = plant == PlantType.CACTUS ? (world.isDay() ? 0 : 1) : (world.getRainLevel(1F) > 0F ? 1 : 0);

			int eventChance = PlantAPI.getPlantEventChance(PlantEvent.FruitGrow, plant, world, pos, chances[index]);
			return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
		}

		return false;
	}

	/**
	 * Flower and grass start from 5 attempts before PlantAPI adjusts the value; any other plant
	 * gets 0.
	 */
	public static byte getMaxPlacementAttempts(BlockGetter world, BlockPos pos, PlantType plant)
	{
		switch (plant)
		{
			case FLOWER:
				return PlantAPI.getPlacementValue(PlacementValue.FlowerMaxAttempts, world, pos, 5);
			case GRASS:
				return PlantAPI.getPlacementValue(PlacementValue.GrassMaxAttempts, world, pos, 5);
			default:
				return 0;
		}
	}

	public static byte[] getSpreadRadius(BlockGetter world, BlockPos pos, PlantType plant)
	{
		byte radius = 0;

		switch (plant)
		{
			case FLOWER:
				radius = PlantAPI.getPlacementValue(PlacementValue.FlowerSpreadRadius, world, pos, 3);
				break;
			case GRASS:
				radius = PlantAPI.getPlacementValue(PlacementValue.GrassSpreadRadius, world, pos, 3);
				break;
			default:
				break;
		}

		// The first value is the radius, raised to 1 if not positive; the second is two thirds of
		// it by integer division, also at least 1. Radius 3 gives {3, 2}, 4 gives {4, 2}, 2 gives
		// {2, 1}, and an unsupported plant gives {1, 1}.
		return new byte[] { radius > 0 ? radius : 1, (byte)((radius / 3) * 2) > 0 ? (byte)((radius / 3) * 2) : 1 };
	}

	public static boolean canSaplingGrow(BlockGetter world, BlockPos pos, TreeType tree)
	{
		int eventChance = PlantAPI.getTreeEventChance(TreeEvent.SaplingGrow, tree, world, pos, saplingGrow[tree.getID()]);
		return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
	}

	public static boolean growFruitFlower(BlockGetter world, BlockPos pos, TreeType tree)
	{
		int eventChance = PlantAPI.getTreeEventChance(TreeEvent.FruitFlower, tree, world, pos, fruitFlower[tree.getID()]);
		return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
	}

	public static boolean growFruit(BlockGetter world, BlockPos pos, TreeType tree)
	{
		int eventChance = PlantAPI.getTreeEventChance(TreeEvent.FruitGrow, tree, world, pos, fruitGrow[tree.getID()]);
		return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
	}

	public static boolean dropFruit(BlockGetter world, BlockPos pos, TreeType tree)
	{
		// With fruit set to stay on trees the chance is forced to 0, so the result is false and
		// PlantAPI is never asked.
		int eventChance = Configs.TREES.fruitStaysOnTrees.get() ? 0 : PlantAPI.getTreeEventChance(TreeEvent.FruitFall, tree, world, pos, fruitFall[tree.getID()]);
		return eventChance > 0 && Helpers.random.nextInt(eventChance) == 0;
	}
}
