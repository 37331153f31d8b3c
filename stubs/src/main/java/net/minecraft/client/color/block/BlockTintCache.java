/*
 * Stand-in for the Minecraft client class BlockTintCache: tints worked out per position. It holds
 * only the members the mod calls.
 */
package net.minecraft.client.color.block;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;

public class BlockTintCache
{
	private final ToIntFunction<BlockPos> source;

	public BlockTintCache(ToIntFunction<BlockPos> source)
	{
		this.source = source;
	}
}
