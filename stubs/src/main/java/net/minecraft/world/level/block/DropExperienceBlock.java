/*
 * Stand-in for the Minecraft host class DropExperienceBlock: a block that drops experience from a
 * range. It holds only the members the mod calls and the fields the mod's accessor reads.
 */
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;

import dallelin.terraqueous.mixins.TA_Accessor_DropExperienceBlock;

public class DropExperienceBlock extends Block implements TA_Accessor_DropExperienceBlock
{
	private final IntProvider xpRange;

	public DropExperienceBlock(IntProvider xpRange, Properties properties)
	{
		super(properties);
		this.xpRange = xpRange;
	}

	@Override
	public IntProvider getExp()
	{
		return this.xpRange;
	}
}
