/*
 * A pillar block with a three-way type property (upper, middle, lower) on top of its axis, so a
 * column can be built from body pieces and end pieces. Placement sets the axis from the clicked
 * face and, when the player sneaks, picks an end piece. Rotation turns the axis and swaps upper
 * and lower in the cases where the turn should reverse which end is which. States built without
 * context default to MIDDLE.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.material.MaterialColor;

public class BlockColumn extends RotatedPillarBlock
{
	/**
	 * Stored under the key "type" with the names from EnumType.m_7912_, so changing those strings
	 * changes the saved states.
	 */
	private static final EnumProperty<EnumType> VARIANT = EnumProperty.m_61587_("type", EnumType.class);

	public BlockColumn(MaterialColor materialColor)
	{
		this(BlockBehaviour.Properties.m_60944_(Material.f_76278_, materialColor).m_60978_(1.8F).m_60918_(SoundType.f_56742_));
	}

	protected BlockColumn(BlockBehaviour.Properties properties)
	{
		super(properties);
		this.m_49959_(this.m_49966_().m_61124_(VARIANT, EnumType.MIDDLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.m_7926_(builder);
		builder.m_61104_(VARIANT);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rotation)
	{
		final EnumType type = state.m_61143_(VARIANT);
		// A middle piece has no distinct ends, so only its axis turns, and the parent does that.
		if (type == EnumType.MIDDLE) return super.m_6843_(state, rotation);
		switch (rotation)
		{
			case COUNTERCLOCKWISE_90:
				switch (state.m_61143_(f_55923_))
				{
					case X:
						return state.m_61124_(f_55923_, Direction.Axis.Z);
					case Z:
						// Quarter turns trade X for Z. Counterclockwise, only a Z column also
						// swaps upper and lower; clockwise, only an X column does.
						return state.m_61124_(f_55923_, Direction.Axis.X).m_61124_(VARIANT, type == EnumType.LOWER ? EnumType.UPPER : EnumType.LOWER);
					default:
						// A Y column is left as it is by a quarter turn.
						return state;
				}
			case CLOCKWISE_90:
				switch (state.m_61143_(f_55923_))
				{
					case X:
						return state.m_61124_(f_55923_, Direction.Axis.Z).m_61124_(VARIANT, type == EnumType.LOWER ? EnumType.UPPER : EnumType.LOWER);
					case Z:
						return state.m_61124_(f_55923_, Direction.Axis.X);
					default:
						return state;
				}
			case CLOCKWISE_180:
				// A half turn keeps the axis on any axis and trades upper for lower on X or Z only.
				if (state.m_61143_(f_55923_) == Direction.Axis.Y) return state;
				return state.m_61124_(VARIANT, type == EnumType.LOWER ? EnumType.UPPER : EnumType.LOWER);
			default:
				return state;
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		final Direction face = context.m_43719_();
		final BlockState state = this.m_49966_().m_61124_(f_55923_, face.m_122434_());
		// If there is no player, or the player is not sneaking, the state from above is returned
		// as a MIDDLE piece on the clicked face's axis.
		final Player player = context.m_43723_();

		// Sneaking places an end piece, chosen by the clicked face
		if (player != null && player.m_6047_())
		{
			// Clicking a DOWN, SOUTH or WEST face gives UPPER, and UP, NORTH or EAST gives LOWER.
			// For example, sneaking and clicking the top of a block places a LOWER piece on axis
			// Y.
			switch (face)
			{
				case DOWN:
				case SOUTH:
				case WEST:
					return state.m_61124_(VARIANT, EnumType.UPPER);
				case UP:
				case NORTH:
				case EAST:
					return state.m_61124_(VARIANT, EnumType.LOWER);
				default:
			}
		}

		return state;
	}

	/**
	 * The name is what the "type" property stores and shows; toString returns the same text.
	 */
	private enum EnumType implements StringRepresentable
	{
		UPPER("upper"),
		MIDDLE("middle"),
		LOWER("lower");

		private final String name;

		EnumType(String name)
		{
			this.name = name;
		}

		@Override
		public String m_7912_()
		{
			return this.name;
		}

		public String toString()
		{
			return this.name;
		}
	}
}
