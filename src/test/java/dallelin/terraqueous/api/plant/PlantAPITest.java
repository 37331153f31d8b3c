/*
 * Checks that plant controllers registered with PlantAPI scale the default chances and placement
 * values, and that saved ids read back to tree and plant types. Each controller built here returns
 * its multiplier only for this test's WORLD and 1 for any other world, so leaving them registered
 * does not change results for other worlds.
 */
package dallelin.terraqueous.api.plant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class PlantAPITest
{
	/**
	 * The controllers act only in this world, so the rest of the run keeps the defaults.
	 */
	private static final BlockGetter WORLD = new Level(false);

	/**
	 * One controller answers tree events, plant events and placement values with the same
	 * multiplier, but only for WORLD.
	 */
	private static IPlantControl controller(double multiplier)
	{
		return new IPlantControl()
		{
			@Override
			public double getChanceMultiplier(PlantAPI.TreeEvent event, PlantAPI.TreeType type, BlockGetter world, BlockPos pos)
			{
				return world == WORLD ? multiplier : 1;
			}

			@Override
			public double getChanceMultiplier(PlantAPI.PlantEvent event, PlantAPI.PlantType type, BlockGetter world, BlockPos pos)
			{
				return world == WORLD ? multiplier : 1;
			}

			@Override
			public double getValueMultiplier(PlantAPI.PlacementValue placement, BlockGetter world, BlockPos pos)
			{
				return world == WORLD ? multiplier : 1;
			}
		};
	}

	@Test
	void controllersMultiplyTheDefaultAndTheProductIsRoundedUp()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		// With neither controller from this test registered yet, the default of 20 comes back
		// unchanged.
		assertEquals(20, PlantAPI.getTreeEventChance(PlantAPI.TreeEvent.FruitGrow, PlantAPI.TreeType.APPLE, WORLD, pos, 20));

		PlantAPI.registerPlantController(controller(0.5));
		PlantAPI.registerPlantController(controller(1.5));

		// The two controllers multiply to 0.5 × 1.5 = 0.75, and 20 × 0.75 = 15 exactly.
		assertEquals(15, PlantAPI.getTreeEventChance(PlantAPI.TreeEvent.FruitGrow, PlantAPI.TreeType.APPLE, WORLD, pos, 20));
		// 5 × 0.75 = 3.75, which is rounded up to 4.
		assertEquals(4, PlantAPI.getPlantEventChance(PlantAPI.PlantEvent.PlantSpread, PlantAPI.PlantType.GRASS, WORLD, pos, 5));
		// 8 × 0.75 = 6, which needs no rounding.
		assertEquals(6, PlantAPI.getPlacementValue(PlantAPI.PlacementValue.FlowerMaxAttempts, WORLD, pos, 8));
		// For a null world both controllers return 1, so the default of 20 stands.
		assertEquals(20, PlantAPI.getTreeEventChance(PlantAPI.TreeEvent.FruitGrow, PlantAPI.TreeType.APPLE, null, pos, 20));
	}

	@Test
	void savedIdsReadBackAndOutOfRangeIdsFallBackToTheFirstType()
	{
		assertEquals(PlantAPI.TreeType.MULBERRY, PlantAPI.TreeType.byID(PlantAPI.TreeType.MULBERRY.getID()));
		// 11 lies outside the tree ids and falls back to APPLE, the first tree type.
		assertEquals(PlantAPI.TreeType.APPLE, PlantAPI.TreeType.byID(11));
		assertEquals(PlantAPI.PlantType.DEATHVINE, PlantAPI.PlantType.byID(6));
		// -1 is below every plant id, so it gives FLOWER, the first plant type.
		assertEquals(PlantAPI.PlantType.FLOWER, PlantAPI.PlantType.byID(-1));
	}
}
