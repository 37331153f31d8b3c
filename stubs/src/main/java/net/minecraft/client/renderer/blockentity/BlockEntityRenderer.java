/*
 * Stand-in for the Minecraft client interface BlockEntityRenderer. It holds only the members the
 * mod calls or overrides; nothing is drawn.
 */
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity>
{
}
