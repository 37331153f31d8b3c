/*
 * Tells a client that a named equipment slot changed from one item stack to another. It sends the
 * slot name and both stacks, then replays them through EventHandler on the receiving client; the
 * server side ignores it.
 */
package dallelin.terraqueous.common.network;

import javax.annotation.Nonnull;

import joptsimple.internal.Strings;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.common.misc.EventHandler;

public class PacketEquipmentChange extends PacketBase
{
	private final String slotName;
	private final ItemStack from, to;

	public PacketEquipmentChange(String slotName, @Nonnull ItemStack from, @Nonnull ItemStack to)
	{
		this.slotName = slotName;
		this.from = from;
		this.to = to;
	}

	public static void writeData(PacketEquipmentChange packet, FriendlyByteBuf buffer)
	{
		// The reader takes the name and then the two stacks, so these writes must keep the same
		// order.
		buffer.m_130070_(packet.slotName);
		buffer.m_130055_(packet.from);
		buffer.m_130055_(packet.to);
	}

	public static PacketEquipmentChange readData(FriendlyByteBuf buffer)
	{
		return new PacketEquipmentChange(buffer.m_130136_(Short.MAX_VALUE), buffer.m_130267_(), buffer.m_130267_());
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void handleClientSide(Player player)
	{
		// A null or empty slot name skips the event entirely.
		if (!Strings.isNullOrEmpty(slotName))
			EventHandler.processLivingEquipmentChangeEvent(player, slotName, from, to);
	}

	@Override
	public void handleServerSide(Player player)
	{
	}
}
