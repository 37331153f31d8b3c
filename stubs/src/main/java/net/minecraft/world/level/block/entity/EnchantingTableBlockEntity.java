/*
 * Stand-in for the Minecraft host class EnchantingTableBlockEntity: the block entity of an
 * enchanting table, with the book's turning state. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class EnchantingTableBlockEntity extends BlockEntity
{
	public int time;
	public float flip;
	public float oFlip;
	public float open;
	public float oOpen;
	public float rot;
	public float oRot;

	public EnchantingTableBlockEntity(BlockPos pos, BlockState state)
	{
		super(BlockEntityType.ENCHANTING_TABLE, pos, state);
	}
}
