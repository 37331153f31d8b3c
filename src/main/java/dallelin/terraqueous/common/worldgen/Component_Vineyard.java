/*
 * Builds a walled vineyard as a village piece. buildComponent sizes and places the box, and the
 * main build call then settles it on the ground and fills it in. That call runs in order: clear
 * air, lay ground, build a low stone wall ring with posts reaching down to solid ground, then add
 * pergola sides and a pergola roof. The pergola cover types come from a Random seeded from the
 * world seed, so they do not depend on the Random passed in. averageGroundLevel persists between
 * calls, so the box is moved vertically only once.
 */
package dallelin.terraqueous.common.worldgen;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockWall;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.StructureBoundingBox;
import net.minecraft.world.gen.structure.StructureComponent;
import net.minecraft.world.gen.structure.StructureVillagePieces;

import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockPergola;

public class Component_Vineyard extends StructureVillagePieces.Village
{
	/**
	 * Holds -1 until a ground level has been measured; any negative value means the box has not
	 * yet been moved onto the terrain.
	 */
	private int averageGroundLevel = -1;

	public Component_Vineyard()
	{
		super();
	}

	/**
	 * Facing is set before the bounding box is assigned because the coordinate helpers used while
	 * building depend on it.
	 */
	public Component_Vineyard(StructureVillagePieces.Start startPiece, int componentType, StructureBoundingBox boundingBox, EnumFacing facing)
	{
		super(startPiece, componentType);
		this.func_186164_a(facing);
		this.field_74887_e = boundingBox;
	}

	public static Component_Vineyard buildComponent(StructureVillagePieces.Start startPiece, List<StructureComponent> pieces, int x, int y, int z, EnumFacing facing, int componentType)
	{
		// The box spans 12 by 6 by 12 blocks, turned to face the given direction.
		StructureBoundingBox boundingBox = StructureBoundingBox.func_175897_a(x, y, z, 0, 0, 0, 12, 6, 12, facing);

		// Returns null, so no piece is placed, when the vineyard is turned off in the config, the
		// pergola block is missing, the box is judged too low by the inherited depth check, or the
		// box overlaps a piece already in the list.
		return (Configuration.GENERATOR.VILLAGE.generateVillage_Vineyard && Values.blockPergola != null && func_74895_a(boundingBox) && StructureComponent.func_74883_a(pieces, boundingBox) == null) ? new Component_Vineyard(startPiece, componentType, boundingBox, facing) : null;
	}

	@Override
	public boolean func_74875_a(World world, Random random, StructureBoundingBox box)
	{
		if (averageGroundLevel < 0)
		{
			averageGroundLevel = func_74889_b(world, box);

			// No ground was found in this area yet, so the build is skipped and retried on a later
			// call.
			if (averageGroundLevel < 0) return true;

			// Shifts the box so its top sits 4 above the average ground. For a 6-tall box the
			// bottom then lands at ground minus 1. With ground 70, the top becomes 74 and local y
			// 0 becomes world 69.
			field_74887_e.func_78886_a(0, averageGroundLevel - field_74887_e.field_78894_e + 4, 0);
		}

		// Clear the interior of the fencing so it has room for vines and stuff
		this.func_74878_a(world, box, 1, 1, 1, 10, 3, 10);

		// Clear whatever blocks we required to go up to then remove and add a ground cover
		this.func_74878_a(world, box, 0, 3, 0, 11, 6, 11);

		// Ground cover
		IBlockState fill = this.func_175847_a(Blocks.field_150347_e.func_176223_P());

		for (byte x = 2; x <= 9; ++x)
			for (byte z = 2; z <= 9; ++z)
			{
				BlockPos pos = new BlockPos(this.func_74865_a(x, z), this.func_74862_a(-1), this.func_74873_b(x, z));

				if (world.func_175623_d(pos)) world.func_180501_a(pos, fill, 2);
			}

		// Wall(s)
		IBlockState cobblewall = Blocks.field_150463_bK.func_176223_P();
		IBlockState mosswall = Blocks.field_150463_bK.func_176223_P().func_177226_a(BlockWall.field_176255_P, BlockWall.EnumType.MOSSY);
		// The biome-adjusted cobblestone is reused as a test: if it became sandstone, the ground
		// becomes sand, otherwise grass. Mossy walls are used only on grass.
		fill = fill.func_177230_c() == Blocks.field_150322_A ? Blocks.field_150354_m.func_176223_P() : Blocks.field_150349_c.func_176223_P();
		boolean isGrass = fill.func_177230_c() == Blocks.field_150349_c;

		for (int x = 0; x <= 11; ++x)
			for (int z = 0; z <= 11; ++z)
			{
				BlockPos pos = new BlockPos(this.func_74865_a(x, z), this.func_74862_a(0), this.func_74873_b(x, z));
				if (x == 0 || x == 11 || z == 0 || z == 11)
				{
					// On the outer ring, the block two above local 0 is checked. If it is not air
					// and not a pergola, it is filled with ground and the rest of the column's
					// work is skipped.
					pos = pos.func_177981_b(2);

					if (world.func_175623_d(pos) || world.func_180495_p(pos).func_177230_c() instanceof BlockPergola)
						pos = pos.func_177979_c(2);
					else
					{
						world.func_180501_a(pos, fill, 2);
						continue; // skip over the normal ground fill since we already did the fill
					}
				}

				// Sets ground where the block is solid but not a wall, or where it is air resting
				// on something. This way existing walls stay and floating air pockets are not
				// filled.
				if ((!world.func_175623_d(pos) && !(world.func_180495_p(pos).func_177230_c() instanceof BlockWall)) || (world.func_175623_d(pos) && !world.func_175623_d(pos.func_177977_b())))
					world.func_180501_a(pos, fill, 2);

				if (((x == 1 || x == 10) && z >= 1 && z <= 10) || ((z == 1 || z == 10) && x >= 1 && x <= 10))
					if (world.func_175623_d(pos))
					{
						world.func_180501_a(pos, isGrass ? mosswall : cobblewall, 2); // place at current pos

						// The middle openings are at indices 5 and 6. Every other part of the
						// inner ring gets a second wall block one lower, picked at random to be
						// mossy or plain.
						if ((x <= 4 || x >= 7) && (z <= 4 || z >= 7))
						{
							boolean moss = random.nextBoolean();
							world.func_180501_a(pos.func_177977_b(), isGrass && moss ? mosswall : cobblewall, 2); // place at one down
						}

						// Down from wall to support posts
						if ((x == 1 || x == 4 || x == 7 || x == 10) && (z == 1 || z == 4 || z == 7 || z == 10))
						{
							this.extendDownwards(world, x, -2, z, cobblewall, fill);
						}
					}
			}

		// Top Cover
		{
			// The seed mixes the world seed with a height, so the same box always gets the same
			// four covers.
			long seed = world.func_72905_C() + this.func_74862_a(box.field_78895_b);
			Random rand = new Random(seed);

			// Each corner has an L-shaped pergola side with its own cover. The roll is 0 to 19,
			// and getRandomCover turns it into a vine type.
			IBlockState wall = BlockPergola.getStateWithTypes(BlockPergola.EnumBase.WALL, getRandomCover(rand.nextInt(20)));
			this.func_175804_a(world, box, 1, 1, 1, 1, 3, 4, wall, wall, false);
			this.func_175804_a(world, box, 2, 1, 1, 4, 3, 1, wall, wall, false);

			wall = BlockPergola.getStateWithTypes(BlockPergola.EnumBase.WALL, getRandomCover(rand.nextInt(20)));
			this.func_175804_a(world, box, 1, 1, 7, 1, 3, 10, wall, wall, false);
			this.func_175804_a(world, box, 2, 1, 10, 4, 3, 10, wall, wall, false);

			wall = BlockPergola.getStateWithTypes(BlockPergola.EnumBase.WALL, getRandomCover(rand.nextInt(20)));
			this.func_175804_a(world, box, 10, 1, 1, 10, 3, 4, wall, wall, false);
			this.func_175804_a(world, box, 7, 1, 1, 9, 3, 1, wall, wall, false);

			wall = BlockPergola.getStateWithTypes(BlockPergola.EnumBase.WALL, getRandomCover(rand.nextInt(20)));
			this.func_175804_a(world, box, 10, 1, 7, 10, 3, 10, wall, wall, false);
			this.func_175804_a(world, box, 7, 1, 10, 9, 3, 10, wall, wall, false);

			IBlockState top = BlockPergola.getStateWithTypes(BlockPergola.EnumBase.TOP, BlockPergola.EnumCover.NONE);
			this.func_175804_a(world, box, 1, 4, 1, 10, 4, 10, top, top, false);
		}

		return true;
	}

	/**
	 * Moves down from the given local spot, placing blocks while the spot is air, liquid or
	 * replaceable and world y is above 1. After the first liquid block, it places filler instead
	 * of wall for that block and everything under it. For example, air, air, water, water, stone
	 * gives wall, wall, filler, filler and then stops at the stone.
	 */
	private void extendDownwards(World world, int x, int y, int z, IBlockState wall, IBlockState filler)
	{
		int xPos = this.func_74865_a(x, z);
		int yPos = this.func_74862_a(y);
		int zPos = this.func_74873_b(x, z);
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(xPos, yPos, zPos);

		boolean useFiller = false;

		for (Material material = world.func_180495_p(pos).func_185904_a(); (world.func_175623_d(pos) || material.func_76224_d() || material.func_76222_j()) && yPos > 1; material = world.func_180495_p(pos).func_185904_a())
		{
			if (!useFiller && material.func_76224_d()) useFiller = true;
			world.func_180501_a(pos, useFiller ? filler : wall, 2);
			--yPos;
			pos.func_185336_p(yPos);
		}
	}

	/**
	 * The first enabled list that holds the roll wins, checked in the order grape, life fruit,
	 * death fruit. If no list matches, or plants are turned off, the result is NONE.
	 */
	private BlockPergola.EnumCover getRandomCover(int value)
	{
		if (Configuration.BLOCKS.addPlants)
		{
			Configuration.Menu_Generator.SubMenu_Village config = Configuration.GENERATOR.VILLAGE;

			if (config.enableGrapeVines)
				if (contains(config.valuesGrapeVine, value)) return BlockPergola.EnumCover.GRAPEVINE;

			if (config.enableLifeFruitVines)
				if (contains(config.valuesLifeFruitVine, value)) return BlockPergola.EnumCover.LIFEVINE;

			if (config.enableDeathFruitVines)
				if (contains(config.valuesDeathFruitVine, value)) return BlockPergola.EnumCover.DEATHVINE;
		}

		return BlockPergola.EnumCover.NONE;
	}

	private boolean contains(int[] array, int value)
	{
		for (int entry : array) if (entry == value) return true;

		return false;
	}
}
