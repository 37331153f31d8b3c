/*
 * Stand-in for the Curios event top.theillusivec4.curios.api.event.CurioChangeEvent: the stack in a
 * curio slot changed, posted on NeoForge's bus on the server. It holds only the members the mod
 * calls, and the kind posted when the item changed.
 */
package top.theillusivec4.curios.api.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class CurioChangeEvent extends LivingEvent
{
	private final String type;
	private final ItemStack from;
	private final ItemStack to;
	private final int index;

	public CurioChangeEvent(LivingEntity living, String type, int index, ItemStack from, ItemStack to)
	{
		super(living);
		this.type = type;
		this.from = from;
		this.to = to;
		this.index = index;
	}

	public String getIdentifier()
	{
		return this.type;
	}

	public int getSlotIndex()
	{
		return this.index;
	}

	public ItemStack getFrom()
	{
		return this.from;
	}

	public ItemStack getTo()
	{
		return this.to;
	}

	/**
	 * Posted when the slot holds another item than before.
	 */
	public static class Item extends CurioChangeEvent
	{
		public Item(LivingEntity living, String type, int index, ItemStack from, ItemStack to)
		{
			super(living, type, index, from, to);
		}
	}
}
