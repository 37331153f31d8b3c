/*
 * Carries a window id and a list of item stacks, and on the server copies those stacks into the
 * first nine slots of the player's open craft bench container; the client handler does nothing.
 * toBytes and fromBytes must stay in step: window id first, then the stack count, then each stack
 * in list order.
 */
package dallelin.terraqueous.common.network;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class PacketCraftBenchRecipe extends PacketBase
{
	private int windowId;
	private List<class_1799> list;

	public PacketCraftBenchRecipe() {}

	public PacketCraftBenchRecipe(int windowId, List<class_1799> list)
	{
		this.windowId = windowId;
		this.list = list;
	}

	@Override
	public void toBytes(class_2540 buffer)
	{
		buffer.method_53002(windowId);
		buffer.method_52997(list.size());

		for(class_1799 stack : list)
		{
			buffer.method_10793(stack);
		}
	}

	@Override
	public void fromBytes(class_2540 buffer)
	{
		this.windowId = buffer.readInt();
		byte size = buffer.readByte();
		this.list = new ArrayList<>();

		for(int index = 0; index < size; index++)
		{
			this.list.add(buffer.method_10819());
		}
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void handleClientSide(class_310 client, class_746 player)
	{
		// NO-OP
	}

	@Override
	public void handleServerSide(MinecraftServer server, class_3222 player)
	{
		// Acts only while the container the packet names is still the one open and is a craft
		// bench; a packet for a window the player has since closed or swapped is dropped without
		// effect.
		if (player.field_7512.field_7763 == windowId && player.field_7512 instanceof ContainerCraftBench container)
		{
			// The slot index counts stacks from the front of the list; for example, a twelve-stack
			// list fills slots 0 to 8 and its last three stacks are ignored.
			int slot = 0;

			for(class_1799 stack : list)
			{
				// Only the ghost grid, slots 0 to 8, takes the list.
				if (slot > 8) break;
				container.method_7619(slot, container.method_37421(), stack);
				slot++;
			}

			container.method_7609(null);
			container.method_7623();
		}
	}
}
