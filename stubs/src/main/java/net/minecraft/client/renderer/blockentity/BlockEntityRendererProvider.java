/*
 * Stand-in for the Minecraft client interface BlockEntityRendererProvider and its Context. It
 * holds only the members the mod calls.
 */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity>
{
	BlockEntityRenderer<T> create(Context context);

	class Context
	{
	}
}
