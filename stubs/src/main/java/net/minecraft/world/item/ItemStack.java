/*
 * Stand-in for the Minecraft host class ItemStack: an item and a count. Its stream codecs carry
 * the item's registry number and the count. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.ItemLike;

public final class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, ItemStack>()
	{
		@Override
		public ItemStack decode(RegistryFriendlyByteBuf buffer)
		{
			int count = buffer.readVarInt();
			return count <= 0 ? EMPTY : new ItemStack(BuiltInRegistries.ITEM.byId(buffer.readVarInt()), count);
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack)
		{
			buffer.writeVarInt(stack.getCount());
			if (!stack.isEmpty()) buffer.writeVarInt(BuiltInRegistries.ITEM.getId(stack.getItem()));
		}
	};

	public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> LIST_STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>>()
	{
		@Override
		public List<ItemStack> decode(RegistryFriendlyByteBuf buffer)
		{
			int size = buffer.readVarInt();
			List<ItemStack> list = new ArrayList<>(size);
			for (int i = 0; i < size; i++) list.add(OPTIONAL_STREAM_CODEC.decode(buffer));
			return list;
		}

		@Override
		public void encode(RegistryFriendlyByteBuf buffer, List<ItemStack> list)
		{
			buffer.writeVarInt(list.size());
			for (ItemStack stack : list) OPTIONAL_STREAM_CODEC.encode(buffer, stack);
		}
	};

	private final Item item;
	private int count;

	public ItemStack(ItemLike item)
	{
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count)
	{
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty()
	{
		return this.item == null || this.item == Items.AIR || this.count <= 0;
	}

	public Item getItem()
	{
		return this.isEmpty() ? Items.AIR : this.item;
	}

	public int getCount()
	{
		return this.isEmpty() ? 0 : this.count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public void grow(int amount)
	{
		this.setCount(this.count + amount);
	}

	public void shrink(int amount)
	{
		this.grow(-amount);
	}

	public ItemStack copy()
	{
		return this.isEmpty() ? EMPTY : new ItemStack(this.item, this.count);
	}
}
