/*
 * Stand-in for the Minecraft host class ClientboundContainerSetSlotPacket: tells a client what one
 * slot of an open menu holds. It keeps what it carries and holds only the members the mod calls.
 */
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket implements Packet<Object>
{
	private final int containerId;
	private final int stateId;
	private final int slot;
	private final ItemStack itemStack;

	public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack itemStack)
	{
		this.containerId = containerId;
		this.stateId = stateId;
		this.slot = slot;
		this.itemStack = itemStack.copy();
	}

	public int getContainerId()
	{
		return this.containerId;
	}

	public int getStateId()
	{
		return this.stateId;
	}

	public int getSlot()
	{
		return this.slot;
	}

	public ItemStack getItem()
	{
		return this.itemStack;
	}
}
