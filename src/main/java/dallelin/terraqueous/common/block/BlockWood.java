/*
 * Defines a pillar-style wood block with an extra boolean state flag, GENERATED, which is false in
 * the default state; getGeneratedVariant turns a BlockWood state into its flagged form.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.RotatedPillarBlock;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;

public class BlockWood extends RotatedPillarBlock
{
	public static final BooleanProperty GENERATED = BooleanProperty.func_177716_a("generated");

	public BlockWood(AbstractBlock.Properties properties)
	{
		super(properties);
		// Setting GENERATED here relies on the builder override below having added that property
		// to this block's states.
		func_180632_j((BlockState) this.func_176223_P().func_206870_a(GENERATED, false));
	}

	@Override
	protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder)
	{
		// The parent call keeps the pillar's inherited properties before GENERATED is appended.
		super.func_206840_a(builder);
		builder.func_206894_a(GENERATED);
	}

	// Marks the state as generated when it belongs to a BlockWood; other states pass through unchanged
	public static BlockState getGeneratedVariant(BlockState state)
	{
		// The instanceof check keeps states of other blocks, which lack GENERATED, from being
		// changed.
		if (state.func_177230_c() instanceof BlockWood) state = (BlockState)state.func_206870_a(GENERATED, true);
		return state;
	}
}
