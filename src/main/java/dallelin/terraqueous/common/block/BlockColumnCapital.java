/*
 * A directional capital that sits on a column. A boolean rotate flag picks one of two shape tables
 * whose side pieces reach past the block along X (normal) or along Z (rotated). Placement sets the
 * facing from the clicked face and sneaking, and sets the flag from the axis of context.m_8125_().
 * Rotation turns the facing, but for an UP or DOWN capital a quarter turn toggles the flag
 * instead. m_5940_ looks up the detailed shape by facing, while m_7952_ always returns
 * Shapes.m_83144_().
 */
package dallelin.terraqueous.common.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.HitBoxData;

public class BlockColumnCapital extends DirectionalBlock
{
	private static final BooleanProperty ROTATE = BooleanProperty.m_61465_("rotate");

	/**
	 * Each row is one box, with the full block from 0 to 16 followed by mirrored side pieces
	 * spanning -8 to 0 and 16 to 24 on X. HitBoxData.build turns the table into one shape per
	 * Direction.
	 */
	public static Map<Direction, VoxelShape> SHAPES_NORMAL = HitBoxData.build(new double[][]{
			{0, 0, 0, 16, 16, 16},
			{-7, 9, 0, 0, 15, 16},
			{-6, 15, 0, 0, 16, 16},
			{-8, 10, 0, -7, 14, 16},
			{-6, 8, 0, -1, 9, 16},
			{16, 9, 0, 23, 15, 16},
			{16, 15, 0, 22, 16, 16},
			{23, 10, 0, 24, 14, 16},
			{17, 8, 0, 22, 9, 16}
	}, true);

	/**
	 * The same boxes with X and Z swapped, so the side pieces run from -8 to 0 and 16 to 24 on Z.
	 */
	public static Map<Direction, VoxelShape> SHAPES_ROTATED = HitBoxData.build(new double[][]{
			{0, 0, 0, 16, 16, 16},
			{0, 9, -7, 16, 15, 0},
			{0, 15, -6, 16, 16, 0},
			{0, 10, -8, 16, 14, -7},
			{0, 8, -6, 16, 9, -1},
			{0, 9, 16, 16, 15, 23},
			{0, 15, 16, 16, 16, 22},
			{0, 10, 23, 16, 14, 24},
			{0, 8, 17, 16, 9, 22}
	}, true);

	public BlockColumnCapital(MaterialColor materialColor)
	{
		this(BlockBehaviour.Properties.m_60944_(Material.f_76278_, materialColor).m_60978_(1.8F).m_60918_(SoundType.f_56742_));
	}

	public BlockColumnCapital(BlockBehaviour.Properties properties)
	{
		super(properties);
		// The default state faces DOWN with rotate false, which selects SHAPES_NORMAL.
		this.m_49959_(this.m_49966_().m_61124_(f_52588_, Direction.DOWN).m_61124_(ROTATE, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(f_52588_, ROTATE);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// A facing missing from the chosen map falls back to Shapes.m_83144_().
		return (state.m_61143_(ROTATE) ? SHAPES_ROTATED : SHAPES_NORMAL).getOrDefault(state.m_61143_(f_52588_), Shapes.m_83144_());
	}

	@Override
	public VoxelShape m_7952_(BlockState state, BlockGetter world, BlockPos pos)
	{
		return Shapes.m_83144_();
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		final Player player = context.m_43723_();
		// Normally the opposite of the clicked face is used, and sneaking keeps the clicked face
		// itself. For example, clicking the top of a block gives DOWN, or UP when sneaking.
		final Direction direction = player != null && player.m_6047_() ? context.m_43719_() : context.m_43719_().m_122424_();
		// rotate is true only when the axis of context.m_8125_() is X, which selects the table
		// whose side pieces run along Z.
		return this.m_49966_().m_61124_(f_52588_, direction).m_61124_(ROTATE, context.m_8125_().m_122434_() == Direction.Axis.X);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation)
	{
		final Direction direction = state.m_61143_(f_52588_);
		// Vertical capitals toggle their horizontal orientation on quarter turns
		if (direction.m_122434_() == Direction.Axis.Y)
		{
			switch (rotation)
			{
				case CLOCKWISE_90:
				case COUNTERCLOCKWISE_90:
					// A quarter turn trades X for Z, so flipping the flag switches to the other
					// shape table; the facing itself stays UP or DOWN.
					return state.m_61124_(ROTATE, !state.m_61143_(ROTATE));
				default:
			}
		}
		// Horizontal capitals, and vertical ones under a half turn or no turn, have their facing
		// turned. An UP or DOWN facing is unchanged by the rotation, and the flag is kept.
		return state.m_61124_(f_52588_, rotation.m_55954_(direction));
	}
}
