/*
 * Stand-in for the Minecraft host interface CustomPacketPayload: a payload and its type id. It
 * holds only the members the mod calls.
 */
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload
{
	Type<? extends CustomPacketPayload> type();

	record Type<T extends CustomPacketPayload>(ResourceLocation id)
	{
	}
}
