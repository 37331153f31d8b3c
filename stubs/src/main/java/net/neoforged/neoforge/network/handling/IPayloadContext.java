/*
 * Stand-in for the NeoForge interface IPayloadContext: the player and direction of an arrived
 * payload, and the main thread's work queue. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext
{
	Player player();

	PacketFlow flow();

	CompletableFuture<Void> enqueueWork(Runnable task);
}
