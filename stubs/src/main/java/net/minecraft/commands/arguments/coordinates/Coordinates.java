/*
 * Stand-in for the Minecraft host interface Coordinates: a position read from a command line,
 * absolute or relative to the source. It holds only the members the mod calls.
 */
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public interface Coordinates
{
	Vec3 getPosition(CommandSourceStack source);

	default BlockPos getBlockPos(CommandSourceStack source)
	{
		Vec3 position = this.getPosition(source);
		return new BlockPos(Mth.floor(position.x), Mth.floor(position.y), Mth.floor(position.z));
	}
}
