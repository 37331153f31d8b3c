/*
 * Carries a window ID and a list of item stacks to the server, which copies them into the open
 * ContainerCraftBench menu's first nine slots and then updates the menu.
 */
package dallelin.terraqueous.common.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;

public class PacketJeiCraftBench extends PacketBase
{
	private final int windowId;
	private final List<ItemStack> list;

	public PacketJeiCraftBench(int windowId, List<ItemStack> list)
	{
		this.windowId = windowId;
		this.list = list;
	}

	public static void writeData(PacketJeiCraftBench packet, FriendlyByteBuf buffer)
	{
		buffer.writeInt(packet.windowId);

		// The count is sent as one byte and read back signed, so a list must hold at most 127
		// stacks to decode in full.
		buffer.writeByte(packet.list.size());

		for (ItemStack stack : packet.list)
		{
			buffer.m_130055_(stack);
		}
	}

	public static PacketJeiCraftBench readData(FriendlyByteBuf buffer)
	{
		int windowId = buffer.readInt();
		byte size = buffer.readByte();
		List<ItemStack> list = new ArrayList<>();

		for (int index = 0; index < size; index++)
		{
			list.add(buffer.m_130267_());
		}

		return new PacketJeiCraftBench(windowId, list);
	}

	@Override
	public void handleClientSide(Player player)
	{
	}

	@Override
	public void handleServerSide(Player player)
	{
		// The packet is dropped unless the open menu has this window ID and is a
		// ContainerCraftBench, so a packet for a menu that has since changed does nothing.
		if (player.f_36096_.f_38840_ != windowId || !(player.f_36096_ instanceof ContainerCraftBench))
			return;

		AbstractContainerMenu container = player.f_36096_;
		int slot = 0;

		for (ItemStack stack : list)
		{
			// Only the ghost grid, slots 0 to 8, takes the list.
			if (slot > 8) break;
			container.m_182406_(slot, container.m_182424_(), stack);
			slot++;
		}

		container.m_38946_();
	}
}
