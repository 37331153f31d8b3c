/*
 * Stand-in for the Minecraft host class RuleTest: a test on the block state found at a position.
 * It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RuleTest
{
	public abstract boolean test(BlockState state, RandomSource random);

	protected abstract RuleTestType<?> getType();
}
