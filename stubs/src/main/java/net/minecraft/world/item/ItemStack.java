/*
 * Stand-in for the Minecraft host class ItemStack: an item, a count and the item's data, which
 * starts as the item's own and is changed per stack; an empty stack reads no data. Its stream
 * codecs carry the item's registry number, the count and, as the host's component patch, the data
 * that differs from the item's own; the stand-in's vanilla kinds of data have no stream codec and
 * stay behind. It holds only the members the mod calls.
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
import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.ItemCapability;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<RegistryFriendlyByteBuf, ItemStack>()
	{
		@Override
		@SuppressWarnings("unchecked")
		public ItemStack decode(RegistryFriendlyByteBuf buffer)
		{
			int count = buffer.readVarInt();
			if (count <= 0) return EMPTY;
			ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.byId(buffer.readVarInt()), count);
			for (int added = buffer.readVarInt(); added > 0; added--)
			{
				DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.byId(buffer.readVarInt());
				stack.set(type, type.streamCodec().decode(buffer));
			}
			for (int removed = buffer.readVarInt(); removed > 0; removed--) stack.remove(BuiltInRegistries.DATA_COMPONENT_TYPE.byId(buffer.readVarInt()));
			return stack;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void encode(RegistryFriendlyByteBuf buffer, ItemStack stack)
		{
			buffer.writeVarInt(stack.getCount());
			if (stack.isEmpty()) return;
			buffer.writeVarInt(BuiltInRegistries.ITEM.getId(stack.getItem()));
			Map<DataComponentType<?>, Object> own = stack.getItem().components();
			List<DataComponentType<?>> added = stack.components.keySet().stream().filter(type -> type.streamCodec() != null && !stack.components.get(type).equals(own.get(type))).toList();
			List<DataComponentType<?>> removed = own.keySet().stream().filter(type -> type.streamCodec() != null && !stack.components.containsKey(type)).toList();
			buffer.writeVarInt(added.size());
			for (DataComponentType<?> type : added)
			{
				buffer.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(type));
				((StreamCodec<? super RegistryFriendlyByteBuf, Object>) type.streamCodec()).encode(buffer, stack.components.get(type));
			}
			buffer.writeVarInt(removed.size());
			for (DataComponentType<?> type : removed) buffer.writeVarInt(BuiltInRegistries.DATA_COMPONENT_TYPE.getId(type));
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
		return this.isEmpty() ? null : (T) this.components.get(type);
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue)
	{
		T value = this.get(type);
		return value == null ? defaultValue : value;
	}

	public boolean has(DataComponentType<?> type)
	{
		return !this.isEmpty() && this.components.containsKey(type);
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

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		return this.getItem().use(level, player, hand);
	}

	/**
	 * NeoForge's hook before the clicked block is used: the item's answer.
	 */
	public InteractionResult onItemUseFirst(UseOnContext context)
	{
		return this.getItem().onItemUseFirst(this, context);
	}

	public ItemStack finishUsingItem(Level level, LivingEntity livingEntity)
	{
		return this.getItem().finishUsingItem(this, level, livingEntity);
	}

	public InteractionResult useOn(UseOnContext context)
	{
		return this.getItem().useOn(context);
	}

	public boolean hasCraftingRemainingItem()
	{
		return this.getItem().hasCraftingRemainingItem(this);
	}

	public ItemStack getCraftingRemainingItem()
	{
		return this.getItem().getCraftingRemainingItem(this);
	}

	public boolean isPrimaryItemFor(Holder<Enchantment> enchantment)
	{
		return this.getItem().isPrimaryItemFor(this, enchantment);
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

	/**
	 * What save writes, or an empty tag for an empty stack.
	 */
	public Tag saveOptional(HolderLookup.Provider registries)
	{
		return this.isEmpty() ? new CompoundTag() : this.save(registries, new CompoundTag());
	}

	/**
	 * Whether the stack can take damage: it has a maximum damage and a damage value; the stand-in has no unbreakable data.
	 */
	public boolean isDamageableItem()
	{
		return this.has(DataComponents.MAX_DAMAGE) && this.has(DataComponents.DAMAGE);
	}

	public boolean is(Item item)
	{
		return this.getItem() == item;
	}

	public boolean is(TagKey<Item> tag)
	{
		return !this.isEmpty() && this.getItem().builtInRegistryHolder().is(tag);
	}

	public void mineBlock(Level level, BlockState state, BlockPos pos, Player player)
	{
		if (this.getItem().mineBlock(this, level, state, pos, player)) player.awardStat(Stats.ITEM_USED.get(this.getItem()));
	}

	/**
	 * NeoForge: how long the stack burns as fuel. The stand-in has no fuel data, so the burn time
	 * starts at zero and is what the FurnaceFuelBurnTimeEvent listeners make it.
	 */
	public int getBurnTime(RecipeType<?> recipeType)
	{
		if (this.isEmpty()) return 0;
		FurnaceFuelBurnTimeEvent event = NeoForge.EVENT_BUS.post(new FurnaceFuelBurnTimeEvent(this, 0, recipeType));
		return event.getBurnTime();
	}

	/**
	 * NeoForge: the capability the stack's item provides, or null.
	 */
	public <T> T getCapability(ItemCapability<T, Void> capability)
	{
		return capability.getCapability(this, null);
	}

	public int getDamageValue()
	{
		return Math.clamp(this.getOrDefault(DataComponents.DAMAGE, 0), 0, this.getMaxDamage());
	}

	public void setDamageValue(int damage)
	{
		this.set(DataComponents.DAMAGE, Math.clamp(damage, 0, this.getMaxDamage()));
	}

	public int getMaxDamage()
	{
		return this.getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	public boolean isDamaged()
	{
		return this.isDamageableItem() && this.getDamageValue() > 0;
	}

	/**
	 * Adds the damage; a stack that reaches its maximum breaks and is used up. Players in creative
	 * mode wear nothing out.
	 */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot)
	{
		if (!this.isDamageableItem() || amount <= 0) return;
		if (entity instanceof net.minecraft.world.entity.player.Player player && player.getAbilities().instabuild) return;
		int damage = this.getDamageValue() + amount;
		this.setDamageValue(damage);
		if (damage >= this.getMaxDamage()) this.shrink(1);
	}

	/**
	 * Uses up the amount, except for a player in creative mode.
	 */
	public void consume(int amount, LivingEntity entity)
	{
		if (!(entity instanceof net.minecraft.world.entity.player.Player player && player.getAbilities().instabuild)) this.shrink(amount);
	}

	public boolean isEnchanted()
	{
		return !this.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
	}

	public boolean isCorrectToolForDrops(BlockState state)
	{
		return !this.isEmpty() && this.getItem().isCorrectToolForDrops(this, state);
	}

	public float getDestroySpeed(BlockState state)
	{
		return this.isEmpty() ? 1.0F : this.getItem().getDestroySpeed(this, state);
	}

	public Tag save(HolderLookup.Provider registries)
	{
		return this.save(registries, new CompoundTag());
	}

	/**
	 * An unenchanted stack whose item takes enchantments.
	 */
	public boolean isEnchantable()
	{
		return !this.isEmpty() && this.getItem().isEnchantable(this) && !this.isEnchanted();
	}

	public void enchant(Holder<Enchantment> enchantment, int level)
	{
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(this.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
		enchantments.set(enchantment, level);
		this.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
	}
}
