/*
 * Client-to-server payload carrying a container window id and a list of stacks for the craft
 * bench's grid. The server applies it only when the id matches the player's open menu.
 */
package dallelin.terraqueous.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Terraqueous;

public record PacketJeiCraftBench(int windowId, List<ItemStack> list) implements CustomPacketPayload
{
	public static final CustomPacketPayload.Type<PacketJeiCraftBench> ID = new CustomPacketPayload.Type<PacketJeiCraftBench>(Terraqueous.RESOURCE.apply("jei_craftbench"));

	/**
	 * The window id is written first as a variable-length int, then the stack list with its count.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PacketJeiCraftBench> CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, PacketJeiCraftBench::windowId,
			ItemStack.LIST_STREAM_CODEC, PacketJeiCraftBench::list,
			PacketJeiCraftBench::new
	);

	@Override
	public CustomPacketPayload.Type<PacketJeiCraftBench> type()
	{
		return ID;
	}
}
