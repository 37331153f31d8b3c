/*
 * Asks the server to recolor an ItemColorizer stack taken from the sending player. The packet
 * carries a preset slot, a 16-bit color index and a name, and a stack of any other item is left
 * alone.
 */
package dallelin.terraqueous.common.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.common.item.ItemColorizer;

public class PacketColorizer extends PacketBase
{
	private final byte preset;
	private final short rgbIndex;
	private final String name;

	public PacketColorizer(int preset, short rgbIndex, String name)
	{
		// The preset is narrowed to a byte, so 255 would arrive as -1 and take the no-preset path.
		this.preset = (byte)preset;
		this.rgbIndex = rgbIndex;
		this.name = name;
	}

	public static void writeData(PacketColorizer packet, FriendlyByteBuf buffer)
	{
		buffer.writeByte(packet.preset);
		buffer.writeShort(packet.rgbIndex);
		// Names longer than 32 characters are cut to their first 32 before sending.
		writeString(buffer, packet.name.substring(0, Math.min(packet.name.length(), 32)));
	}

	public static PacketColorizer readData(FriendlyByteBuf buffer)
	{
		return new PacketColorizer(buffer.readByte(), buffer.readShort(), readString(buffer));
	}

	@Override
	public void handleClientSide(Player player)
	{
	}

	@Override
	public void handleServerSide(Player player)
	{
		ItemStack stack = player.m_21205_();

		if (!stack.m_41619_() && stack.m_41720_() instanceof ItemColorizer)
		{
			ItemColorizer colorizer = (ItemColorizer)stack.m_41720_();

			// A preset of -1 means no slot: only the color index is set and the name is ignored.
			if (preset == -1)
				colorizer.setRGB16(stack, rgbIndex);
			else
				colorizer.setRGB16Preset(stack, preset, rgbIndex, name);
		}
	}
}
