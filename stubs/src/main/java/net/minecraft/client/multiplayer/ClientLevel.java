/*
 * Stand-in for the Minecraft client class ClientLevel: a level with the block tint caches. It
 * holds only the members the mod calls and the fields the mod's mixin reads.
 */
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import net.minecraft.client.color.block.BlockTintCache;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
	private final Object2ObjectArrayMap<ColorResolver, BlockTintCache> tintCaches = new Object2ObjectArrayMap<>();

	public ClientLevel()
	{
		super(true);
	}
}
