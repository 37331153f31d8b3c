/*
 * Stand-in for the Minecraft host class BlockStateProperties: the shared block state properties.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties
{
	public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
	public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
	public static final EnumProperty<WallSide> EAST_WALL = EnumProperty.create("east", WallSide.class);
	public static final EnumProperty<WallSide> NORTH_WALL = EnumProperty.create("north", WallSide.class);
	public static final EnumProperty<WallSide> SOUTH_WALL = EnumProperty.create("south", WallSide.class);
	public static final EnumProperty<WallSide> WEST_WALL = EnumProperty.create("west", WallSide.class);

	public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
	public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");
	public static final IntegerProperty DISTANCE = IntegerProperty.create("distance", 1, 7);
}
