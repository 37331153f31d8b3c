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
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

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

	public boolean isStackable()
	{
		return this.getMaxStackSize() > 1;
	}

	public ItemStack copyWithCount(int count)
	{
		if (this.isEmpty()) return EMPTY;
		ItemStack copy = this.copy();
		copy.setCount(count);
		return copy;
	}

	/**
	 * Takes up to the amount off this stack into a new stack of the same item and data.
	 */
	public ItemStack split(int amount)
	{
		int taken = Math.min(amount, this.getCount());
		ItemStack part = this.copyWithCount(taken);
		this.shrink(taken);
		return part;
	}

	public static boolean isSameItem(ItemStack first, ItemStack second)
	{
		return first.getItem() == second.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second)
	{
		if (!isSameItem(first, second)) return false;
		return first.isEmpty() && second.isEmpty() || first.components.equals(second.components);
	}

	public static boolean matches(ItemStack first, ItemStack second)
	{
		if (first == second) return true;
		return first.getCount() == second.getCount() && isSameItemSameComponents(first, second);
	}

	/**
	 * Writes the item's id and the count into the tag; the stand-in leaves the data out.
	 */
	public Tag save(HolderLookup.Provider registries, Tag outputTag)
	{
		if (this.isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
		CompoundTag tag = (CompoundTag) outputTag;
		tag.putString("id", BuiltInRegistries.ITEM.getKey(this.item).toString());
		tag.putInt("count", this.count);
		return tag;
	}

	/**
	 * The stack a tag written by save holds, or EMPTY when its id names no item.
	 */
	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag)
	{
		String id = tag.getString("id");
		int split = id.indexOf(':');
		if (split < 0) return EMPTY;
		ResourceLocation location = ResourceLocation.fromNamespaceAndPath(id.substring(0, split), id.substring(split + 1));
		if (!BuiltInRegistries.ITEM.containsKey(location)) return EMPTY;
		return new ItemStack(BuiltInRegistries.ITEM.get(location), tag.getInt("count"));
	}

	public boolean is(Item item)
	{
		return this.getItem() == item;
	}

	public boolean is(TagKey<Item> tag)
	{
		return !this.isEmpty() && this.getItem().builtInRegistryHolder().is(tag);
	}

	public Tag save(HolderLookup.Provider registries)
	{
		return this.save(registries, new CompoundTag());
	}
}
