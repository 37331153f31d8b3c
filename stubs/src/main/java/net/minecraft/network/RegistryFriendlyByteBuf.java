/*
 * Stand-in for the Minecraft host class RegistryFriendlyByteBuf: a buffer for payloads that name
 * registry entries. The stand-in reads those from the built-in registries. It holds only the
 * members the mod calls.
 */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf
{
	public RegistryFriendlyByteBuf(ByteBuf source)
	{
		super(source);
	}
}
