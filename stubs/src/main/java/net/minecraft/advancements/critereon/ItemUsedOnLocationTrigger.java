/*
 * Stand-in for the Minecraft host class ItemUsedOnLocationTrigger: the advancement trigger for an
 * item used on a block. The stand-in has no advancements; it records what set it off. It holds
 * only the members the mod calls.
 */
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUsedOnLocationTrigger
{
	private final List<BlockPos> triggered = new ArrayList<>();

	public void trigger(ServerPlayer player, BlockPos pos, ItemStack tool)
	{
		this.triggered.add(pos);
	}

	public List<BlockPos> getTriggered()
	{
		return this.triggered;
	}
}
