/*
 * Server-to-client notice that an equipment slot's stack changed. It carries the slot name plus
 * the old and new stacks, so the client can run the shared equipment-change logic for that player.
 */
package dallelin.terraqueous.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;

import dallelin.core.network.PacketHelpers;
import dallelin.terraqueous.Terraqueous;

public record PacketEquipmentChange(String slotName, ItemStack from, ItemStack to) implements CustomPacketPayload
{
	public static final CustomPacketPayload.Type<PacketEquipmentChange> ID = new CustomPacketPayload.Type<PacketEquipmentChange>(Terraqueous.RESOURCE.apply("equipment_change"));

	/**
	 * The optional item-stack codec lets an empty stack on either side be encoded, for example
	 * when a slot is cleared.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PacketEquipmentChange> CODEC = StreamCodec.composite(
			PacketHelpers.STRING_CODEC, PacketEquipmentChange::slotName,
			ItemStack.OPTIONAL_STREAM_CODEC, PacketEquipmentChange::from,
			ItemStack.OPTIONAL_STREAM_CODEC, PacketEquipmentChange::to,
			PacketEquipmentChange::new
	);

	@Override
	public CustomPacketPayload.Type<PacketEquipmentChange> type()
	{
		return ID;
	}
}
