/*
 * Stand-in for the Minecraft host class ItemStack: an item, a count and the item's data, which
 * starts as the item's own and is changed per stack. Its stream codecs carry the item's registry
 * number and the count, not the data. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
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
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item)
	{
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count)
	{
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = new HashMap<>(this.item == null ? Map.of() : this.item.components());
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type)
	{
		return (T) this.components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue)
	{
		T value = this.get(type);
		return value == null ? defaultValue : value;
	}

	public boolean has(DataComponentType<?> type)
	{
		return this.components.containsKey(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value)
	{
		return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
	}

	@SuppressWarnings("unchecked")
	public <T> T remove(DataComponentType<? extends T> type)
	{
		return (T) this.components.remove(type);
	}

	public int getMaxStackSize()
	{
		return this.getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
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
		if (this.isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(this.item, this.count);
		copy.components.clear();
		copy.components.putAll(this.components);
		return copy;
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second)
	{
		return first.getItem() == second.getItem() && (first.isEmpty() && second.isEmpty() || first.components.equals(second.components));
	}
}
