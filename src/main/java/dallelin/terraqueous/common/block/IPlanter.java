package dallelin.terraqueous.common.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.common.tileentity.TileEntityPlanter;

/**
 * What the planter blocks (BlockPlanter and the farmland BlockPlanterFarm) share: the four
 * connection properties that join neighbouring planters into one bed, their shape, their block
 * entity (colour, soil source and the joined corners the model draws, made by each block's
 * newBlockEntity) and the extra tick a planter gives the plant growing in it. The blocks call these helpers from their own overrides.
 */
public interface IPlanter extends IColored, EntityBlock
{
	BooleanProperty NORTH = BooleanProperty.create("north");
	BooleanProperty EAST = BooleanProperty.create("east");
	BooleanProperty SOUTH = BooleanProperty.create("south");
	BooleanProperty WEST = BooleanProperty.create("west");

	/**
	 * Outline shapes indexed by the connection bits (north 1, east 2, south 4, west 8) and, from
	 * 16 on, by a hollow planter whose inside is open above a 2-pixel floor.
	 */
	VoxelShape[] SHAPES = buildShapes();

	/**
	 * The block the soil of this state stands for, such as dirt or farmland; air when empty.
	 */
	Block getSoilBlock(BlockState state);

	/**
	 * Tint index 0 is the planter's colour from its block entity; other layers stay untinted.
	 */
	@Override
	default int getColorFor(IColored.Data data, int tintIndex)
	{
		if (tintIndex != 0) return -1;

		if (data.world != null && data.pos != null)
		{
			TileEntityPlanter tile = getTile(data.world, data.pos);
			if (tile != null) return tile.getRGB16(null).getColor();
		}

		return BlockFlowerPot.BASE_COLOR.getColor();
	}

	static Properties setProperties(Properties properties)
	{
		return properties.mapColor(MapColor.TERRACOTTA_ORANGE).strength(0.2F).sound(SoundType.STONE).noOcclusion().randomTicks();
	}

	static BlockState setCommonDefaults(BlockState state)
	{
		return state.setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false);
	}

	static void updateBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(NORTH, EAST, SOUTH, WEST);
	}

	/**
	 * Joins the state to each horizontal neighbour that is also a planter.
	 */
	static BlockState getConnections(BlockState state, LevelAccessor world, BlockPos pos)
	{
		return state.setValue(NORTH, isPlanter(world, pos.north()))
					.setValue(EAST, isPlanter(world, pos.east()))
					.setValue(SOUTH, isPlanter(world, pos.south()))
					.setValue(WEST, isPlanter(world, pos.west()));
	}

	/**
	 * Gives the target state the connections of the source state, for when one planter block is
	 * swapped for the other.
	 */
	static BlockState copyConnections(BlockState from, BlockState to)
	{
		return to.setValue(NORTH, from.getValue(NORTH)).setValue(EAST, from.getValue(EAST)).setValue(SOUTH, from.getValue(SOUTH)).setValue(WEST, from.getValue(WEST));
	}

	/**
	 * A filled planter is a full block. A hollow one keeps its floor and the walls of each side
	 * that does not join another planter.
	 */
	static VoxelShape getConnectedShape(BlockState state, boolean hollow)
	{
		int index = (state.getValue(NORTH) ? 1 : 0) | (state.getValue(EAST) ? 2 : 0) | (state.getValue(SOUTH) ? 4 : 0) | (state.getValue(WEST) ? 8 : 0);
		return SHAPES[hollow ? 16 + index : index];
	}

	private static VoxelShape[] buildShapes()
	{
		VoxelShape[] shapes = new VoxelShape[32];
		VoxelShape floor = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 2.0D, 16.0D);
		VoxelShape[] walls = new VoxelShape[]
		{
			Block.box(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 2.0D),	// north
			Block.box(14.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D),	// east
			Block.box(0.0D, 0.0D, 14.0D, 16.0D, 16.0D, 16.0D),	// south
			Block.box(0.0D, 0.0D, 0.0D, 2.0D, 16.0D, 16.0D)		// west
		};

		for (int index = 0; index < 16; index++)
		{
			shapes[index] = Shapes.block();

			VoxelShape shape = floor;
			for (int side = 0; side < 4; side++)
				if ((index & (1 << side)) == 0) shape = Shapes.or(shape, walls[side]);
			shapes[16 + index] = shape;
		}

		return shapes;
	}

	private static boolean isPlanter(BlockGetter world, BlockPos pos)
	{
		return world.getBlockState(pos).getBlock() instanceof IPlanter;
	}

	static TileEntityPlanter getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		// Null for a missing or foreign block entity, so every caller checks before using it.
		return tile instanceof TileEntityPlanter planter ? planter : null;
	}

	/**
	 * A change beside the planter may join or split a corner of the bed, which only the block
	 * entity records.
	 */
	static void onNeighborChanged(BlockState state, Level world, BlockPos pos)
	{
		TileEntityPlanter tile = getTile(world, pos);
		if (tile != null && !world.isClientSide() && tile.updateCorners()) Helpers.syncTile(tile);
	}

	/**
	 * Takes the colour of a coloured planter item and turns the soil pattern toward the placer.
	 * The diagonal planters are refreshed too, since their corners may now be joined.
	 */
	static void onPlace(Level world, BlockPos pos, LivingEntity placer, ItemStack stack)
	{
		if (world.isClientSide()) return;

		TileEntityPlanter tile = getTile(world, pos);

		if (tile != null)
		{
			if (stack.getItem() instanceof IRGB16_Item item) tile.setRGB16(item.getRGB16(stack).getIndex(), placer instanceof Player player ? player : null);
			if (placer != null) tile.setRotation(placer.getDirection().getOpposite());
			tile.updateCorners();
			Helpers.syncTile(tile);
		}

		for (Direction direction : Direction.Plane.HORIZONTAL)
		{
			TileEntityPlanter other = getTile(world, pos.relative(direction).relative(direction.getClockWise()));
			if (other != null && other.updateCorners()) Helpers.syncTile(other);
		}
	}

	/**
	 * Gives the plant growing in the planter an extra random tick, so plants grow faster in
	 * planters than in the ground.
	 */
	static void tickPlant(ServerLevel world, BlockPos pos, RandomSource random)
	{
		BlockPos plantPos = pos.above();
		BlockState plantState = world.getBlockState(plantPos);
		Block plant = plantState.getBlock();

		if ((plant instanceof BushBlock || plant instanceof BonemealableBlock || plant instanceof IPlant) && !(plant instanceof IPlanter) && plantState.isRandomlyTicking())
			plantState.randomTick(world, plantPos, random);
	}

	/**
	 * Adds the stored soil to the drops, and gives the dropped planter item the planter's colour.
	 */
	static List<ItemStack> addTileDrops(List<ItemStack> drops, LootParams.Builder params)
	{
		if (params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof TileEntityPlanter tile)
		{
			for (ItemStack drop : drops)
				if (drop.getItem() instanceof IRGB16_Item) RGB16StackHelper.writeRGB16(drop, tile.getRGB16(null));

			ItemStack soil = tile.getSoilSource(false);
			if (!soil.isEmpty()) drops.add(soil.copy());
		}

		return drops;
	}
}
