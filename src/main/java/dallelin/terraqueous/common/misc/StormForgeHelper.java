package dallelin.terraqueous.common.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import dallelin.core.common.Helpers;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.block.BlockStormForge.StormForgeBlock;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import dallelin.terraqueous.common.tileentity.TileEntitySFStatic;

/**
 * Builds, dismantles and repairs the storm forge multiblock. The forge is laid out on a grid of 8
 * layers of 9 by 9 cells, numbered row by row (index = row * 9 + column), as seen on a forge facing
 * south. Layer 0 is the platform, level with the alter base below the alter; its centre cell (40)
 * is the alter base itself and stays as it is. Layers 1 to 7 hold the monolith, a 2 by 2 pillar in
 * the corner at rows 7-8 and columns 0-1; the alter sits on layer 1 above the centre cell.
 * <p>
 * Every other cell must hold its source block for the forge to form. Forming turns each into a
 * storm forge part that remembers its cell id and the alter, and removing the alter turns the parts
 * back into their source blocks. A forge facing another way is the same grid turned about the alter.
 */
public class StormForgeHelper
{
	private static final int WIDTH = 9;
	private static final int LAYERS = 8;
	private static final int CENTRE = 4;

	/**
	 * Every part of the forge, with its id as its index.
	 */
	private static final List<SFBlock> BLOCKS = new ArrayList<>();
	private static final SFBlock[][] GRID = new SFBlock[LAYERS][WIDTH * WIDTH];

	static
	{
		Supplier<Block> edge = () -> Blocks.STONE_BRICKS;
		Supplier<Block> rune = () -> Blocks.CHISELED_STONE_BRICKS;
		Supplier<Block> aquaduct = () -> Blocks.PRISMARINE_BRICKS;
		Supplier<Block> monolithBase = () -> Blocks.POLISHED_ANDESITE;

		// The monolith's footing and the channel that leads from the alter to it.
		add(0, 7, 1, StormForgeBlock.PLATFORM_MONOLITH_AQUADUCT, aquaduct);
		add(0, 8, 0, StormForgeBlock.PLATFORM_MONOLITH_CORNER, monolithBase);
		add(0, 7, 0, StormForgeBlock.PLATFORM_MONOLITH_EDGE, monolithBase);
		add(0, 8, 1, StormForgeBlock.PLATFORM_MONOLITH_EDGE, monolithBase);
		add(0, 3, 4, StormForgeBlock.PLATFORM_ALTER_AQUADUCT, aquaduct);
		add(0, 5, 4, StormForgeBlock.PLATFORM_ALTER_AQUADUCT, aquaduct);
		add(0, 4, 3, StormForgeBlock.PLATFORM_ALTER_AQUADUCT, aquaduct);
		add(0, 4, 5, StormForgeBlock.PLATFORM_ALTER_AQUADUCT, aquaduct);
		add(0, 5, 3, StormForgeBlock.PLATFORM_AQUADUCT_TEE, aquaduct);
		add(0, 6, 2, StormForgeBlock.PLATFORM_AQUADUCT, aquaduct);

		// The rest of the platform: an edge round the outside and runes within.
		for (int row = 0; row < WIDTH; row++)
		{
			for (int col = 0; col < WIDTH; col++)
			{
				if ((row == CENTRE && col == CENTRE) || GRID[0][row * WIDTH + col] != null) continue;
				boolean outside = row == 0 || col == 0 || row == WIDTH - 1 || col == WIDTH - 1;
				add(0, row, col, outside ? StormForgeBlock.PLATFORM_EDGE : StormForgeBlock.PLATFORM_RUNE, outside ? edge : rune);
			}
		}

		// The monolith: rough stone outside, a smooth face towards the alter, and peaks on top,
		// the high one on the outer corner.
		for (int layer = 1; layer < LAYERS; layer++)
		{
			boolean top = layer == LAYERS - 1;
			add(layer, 8, 0, top ? StormForgeBlock.MONOLITH_HIGHPEAK : StormForgeBlock.MONOLITH, top ? rune : edge);
			add(layer, 7, 0, top ? StormForgeBlock.MONOLITH_LOWPEAK : StormForgeBlock.MONOLITH, top ? rune : edge);
			add(layer, 8, 1, top ? StormForgeBlock.MONOLITH_LOWPEAK : StormForgeBlock.MONOLITH, top ? rune : edge);
			add(layer, 7, 1, top ? StormForgeBlock.MONOLITH_LOWPEAK : StormForgeBlock.MONOLITH_SMOOTH, top ? rune : () -> Blocks.SMOOTH_STONE);
		}
	}

	private static void add(int layer, int row, int col, StormForgeBlock part, Supplier<Block> source)
	{
		// Parts face away from the alter along the longer axis of their offset, or along the
		// rows when both are equal.
		int dx = col - CENTRE;
		int dz = row - CENTRE;
		Direction facing = (Math.abs(dx) > Math.abs(dz)) ? (dx > 0 ? Direction.EAST : Direction.WEST) : (dz < 0 ? Direction.NORTH : Direction.SOUTH);
		SFBlock block = new SFBlock((byte) BLOCKS.size(), layer, row * WIDTH + col, part, facing, source);
		BLOCKS.add(block);
		GRID[layer][block.index] = block;
	}

	/**
	 * @return the part with the given id, or null for an id no part has (such as -1)
	 */
	@Nullable
	public static SFBlock getSFBlock(byte id)
	{
		return (id >= 0 && id < BLOCKS.size()) ? BLOCKS.get(id) : null;
	}

	/**
	 * @return the part at the grid cell, or null where the forge has none
	 */
	@Nullable
	public static SFBlock getSFBlockByIndex(int layer, int index)
	{
		return (layer >= 0 && layer < LAYERS && index >= 0 && index < WIDTH * WIDTH) ? GRID[layer][index] : null;
	}

	public static List<SFBlock> getSFBlocks()
	{
		return Collections.unmodifiableList(BLOCKS);
	}

	/**
	 * Forms the forge around a freshly placed cloud craft furnace at pos, which becomes the alter.
	 * Nothing changes unless every part's cell holds its source block.
	 */
	public static void createStormForge(Level world, BlockPos pos)
	{
		if (world.isClientSide()) return;
		BlockState furnace = world.getBlockState(pos);
		Direction facing = furnace.hasProperty(BlockStateProperties.HORIZONTAL_FACING) ? furnace.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.SOUTH;

		for (SFBlock block : BLOCKS)
		{
			if (!world.getBlockState(block.getPos(pos, facing)).is(block.getSource())) return;
		}

		for (SFBlock block : BLOCKS) placePart(world, pos, facing, block);

		world.setBlock(pos, getForgeState(StormForgeBlock.ALTER, facing), Block.UPDATE_ALL);
	}

	/**
	 * Turns the parts of the forge whose alter was at alterPos back into their source blocks.
	 * Parts are found by the alter position they hold, so this works after the alter is gone.
	 */
	public static void removeStormForge(Level world, BlockPos alterPos)
	{
		if (world.isClientSide()) return;

		for (BlockPos pos : BlockPos.betweenClosed(alterPos.offset(-CENTRE, -1, -CENTRE), alterPos.offset(CENTRE, LAYERS - 2, CENTRE)))
		{
			if (world.getBlockEntity(pos) instanceof TileEntitySFStatic tile && alterPos.equals(tile.getAlterPos()))
			{
				SFBlock block = getSFBlock(tile.getID());
				world.setBlock(pos.immutable(), (block != null) ? block.getSource().defaultBlockState() : Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
			}
		}
	}

	/**
	 * Rebuilds the forge that pos belongs to: pos may be its alter or any of its parts. Every cell
	 * that does not hold its part gets it back, whatever is there.
	 *
	 * @return true when a forge was found at pos and put right
	 */
	public static boolean repairStormForge(ServerLevel world, BlockPos pos)
	{
		BlockPos alterPos = null;
		BlockEntity tile = world.getBlockEntity(pos);

		if (tile instanceof TileEntitySFController) alterPos = pos;
		else if (tile instanceof TileEntitySFStatic staticTile) alterPos = staticTile.getAlterPos();

		if (alterPos == null || !(world.getBlockEntity(alterPos) instanceof TileEntitySFController)) return false;

		Direction facing = world.getBlockState(alterPos).getValue(BlockStormForge.FACING);

		for (SFBlock block : BLOCKS)
		{
			BlockPos partPos = block.getPos(alterPos, facing);
			if (!(world.getBlockEntity(partPos) instanceof TileEntitySFStatic partTile) || partTile.getID() != block.id || !alterPos.equals(partTile.getAlterPos()) || world.getBlockState(partPos) != block.getForgeBlockWithRotation(rotate(block.facing, facing)))
			{
				placePart(world, alterPos, facing, block);
			}
		}

		return true;
	}

	private static void placePart(Level world, BlockPos alterPos, Direction facing, SFBlock block)
	{
		BlockPos partPos = block.getPos(alterPos, facing);
		world.setBlock(partPos, block.getForgeBlockWithRotation(rotate(block.facing, facing)), Block.UPDATE_ALL);

		if (world.getBlockEntity(partPos) instanceof TileEntitySFStatic tile)
		{
			tile.setID(block.id);
			tile.setAlterPos(alterPos);
			Helpers.syncTile(tile);
		}
	}

	/**
	 * Puts out fire at pos and in the blocks around and above it, as a lightning strike leaves it.
	 */
	public static void moveFire(Level world, BlockPos pos)
	{
		for (BlockPos firePos : BlockPos.betweenClosed(pos.offset(-1, 0, -1), pos.offset(1, 2, 1)))
		{
			if (world.getBlockState(firePos).getBlock() instanceof FireBlock) world.removeBlock(firePos, false);
		}
	}

	/**
	 * Calls a lightning bolt down on the block above pos.
	 *
	 * @param visualOnly: True for a bolt that neither hurts nor sets fire
	 */
	public static void spawnLighting(ServerLevel world, BlockPos pos, boolean visualOnly)
	{
		LightningBolt bolt = EntityType.LIGHTNING_BOLT.create(world);

		if (bolt != null)
		{
			bolt.moveTo(Vec3.atBottomCenterOf(pos.above()));
			bolt.setVisualOnly(visualOnly);
			world.addFreshEntity(bolt);
		}
	}

	private static BlockState getForgeState(StormForgeBlock part, Direction facing)
	{
		return Roster.Blocks.STORMFORGE.get().defaultBlockState().setValue(BlockStormForge.PART, part).setValue(BlockStormForge.FACING, facing);
	}

	/**
	 * Turns a direction given for a forge facing south to the same direction for a forge facing
	 * the given way; up and down stay as they are.
	 */
	private static Direction rotate(Direction direction, Direction facing)
	{
		if (direction.getAxis() == Direction.Axis.Y) return direction;
		Direction result = direction;

		for (Direction turn = Direction.SOUTH; turn != facing; turn = turn.getClockWise())
		{
			result = result.getClockWise();
		}

		return result;
	}

	/**
	 * One part of the forge: its cell, what it is and the block it is formed from.
	 */
	public static class SFBlock
	{
		public final byte id;
		public final int layer;
		public final int index;
		public final StormForgeBlock part;
		/**
		 * The part's facing on a forge facing south.
		 */
		public final Direction facing;
		private final Supplier<Block> source;

		private SFBlock(byte id, int layer, int index, StormForgeBlock part, Direction facing, Supplier<Block> source)
		{
			this.id = id;
			this.layer = layer;
			this.index = index;
			this.part = part;
			this.facing = facing;
			this.source = source;
		}

		public Block getSource()
		{
			return this.source.get();
		}

		/**
		 * @return the block the part is formed from, as an item
		 */
		public ItemStack getSourceStack()
		{
			return new ItemStack(this.getSource());
		}

		/**
		 * @return the part's block state, facing the given way
		 */
		public BlockState getForgeBlockWithRotation(Direction facing)
		{
			return getForgeState(this.part, facing);
		}

		/**
		 * @return the world position of the part for an alter at alterPos facing the given way
		 */
		public BlockPos getPos(BlockPos alterPos, Direction facing)
		{
			int dx = this.index % WIDTH - CENTRE;
			int dz = this.index / WIDTH - CENTRE;

			// Each clockwise turn from south to the facing turns the offset the same way.
			for (Direction turn = Direction.SOUTH; turn != facing; turn = turn.getClockWise())
			{
				int x = dx;
				dx = -dz;
				dz = x;
			}

			return alterPos.offset(dx, this.layer - 1, dz);
		}
	}
}
