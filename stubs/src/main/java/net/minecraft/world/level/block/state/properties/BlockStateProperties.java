/*
 * Stand-in for the Minecraft host class BlockStateProperties: the shared block state properties.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties
{
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
	/**
	 * The values run north, south, west, east here, while Minecraft takes them from the horizontal
	 * plane as north, east, south, west, so cycle and state order differ.
	 */
	public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
	public static final EnumProperty<WallSide> EAST_WALL = EnumProperty.create("east", WallSide.class);
	public static final EnumProperty<WallSide> NORTH_WALL = EnumProperty.create("north", WallSide.class);
	public static final EnumProperty<WallSide> SOUTH_WALL = EnumProperty.create("south", WallSide.class);
	public static final EnumProperty<WallSide> WEST_WALL = EnumProperty.create("west", WallSide.class);

	public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
	public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);

	public static final EnumProperty<StairsShape> STAIRS_SHAPE = EnumProperty.create("shape", StairsShape.class);

	public static final BooleanProperty LIT = BooleanProperty.create("lit");

	public static final BooleanProperty HANGING = BooleanProperty.create("hanging");

	public static final BooleanProperty OPEN = BooleanProperty.create("open");

	public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);

	public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);

	public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
}
