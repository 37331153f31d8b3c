/*
 * Stand-in for the Minecraft host class SaplingBlock: a plant that grows into the tree of its tree
 * grower. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;

public class SaplingBlock extends Block
{
	protected final TreeGrower treeGrower;

	public SaplingBlock(TreeGrower treeGrower, Properties properties)
	{
		super(properties);
		this.treeGrower = treeGrower;
	}
}
