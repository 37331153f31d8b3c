/*
 * Stand-in for the NeoForge interface IPayloadHandler: what runs when a payload arrives. It holds
 * only the members the mod calls or implements.
 */
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

@FunctionalInterface
public interface IPayloadHandler<T extends CustomPacketPayload>
{
	void handle(T payload, IPayloadContext context);
}
