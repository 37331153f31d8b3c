/*
 * Carries one direction flag from client to server, where it steps the mode of the sending
 * player's IToolMode item.
 */
package dallelin.terraqueous.common.network;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.common.item.IToolMode;

public class PacketTool extends PacketBase
{
	private final boolean next;

	public PacketTool(boolean next)
	{
		this.next = next;
	}

	public static void writeData(PacketTool packet, PacketBuffer buffer)
	{
		// readData must read exactly this one boolean, in the same order.
		buffer.writeBoolean(packet.next);
	}

	public static PacketTool readData(PacketBuffer buffer)
	{
		return new PacketTool(buffer.readBoolean());
	}

	@Override
	public void handleClientSide(PlayerEntity player) { }

	@Override
	public void handleServerSide(PlayerEntity player)
	{
		ItemStack stack = player.func_184614_ca();

		// The server repeats the client's check, so an empty stack or any other item is left
		// unchanged.
		if (!stack.func_190926_b() && stack.func_77973_b() instanceof IToolMode)
			((IToolMode) stack.func_77973_b()).changeMode(player, stack, next);
	}
}
