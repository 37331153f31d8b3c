/*
 * Stand-in for the Minecraft host class Item: its default behaviour when used, and its Properties.
 * It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Item implements ItemLike
{
	private final Map<DataComponentType<?>, Object> components;
	private final Holder.Reference<Item> builtInRegistryHolder = new Holder.Reference<>(this);

	public Item(Item.Properties properties)
	{
		this.components = Map.copyOf(properties.components);
	}

	/**
	 * The data every stack of this item starts with.
	 */
	public Map<DataComponentType<?>, Object> components()
	{
		return this.components;
	}

	public Holder.Reference<Item> builtInRegistryHolder()
	{
		return this.builtInRegistryHolder;
	}

	@Override
	public Item asItem()
	{
		return this;
	}

	public InteractionResult useOn(UseOnContext context)
	{
		return InteractionResult.PASS;
	}

	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	/**
	 * What the player looks at within reach, from the eyes along the view.
	 */
	protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid)
	{
		Vec3 eye = player.getEyePosition();
		Vec3 end = eye.add(player.getViewVector(1.0F).scale(5.0D));
		return level.clip(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
	}

	public static class Properties
	{
		private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

		public <T> Properties component(DataComponentType<T> type, T value)
		{
			this.components.put(type, value);
			return this;
		}

		public Properties stacksTo(int maxStackSize)
		{
			return this.component(DataComponents.MAX_STACK_SIZE, maxStackSize);
		}

		public Properties durability(int maxDamage)
		{
			this.component(DataComponents.MAX_DAMAGE, maxDamage);
			this.component(DataComponents.MAX_STACK_SIZE, 1);
			return this.component(DataComponents.DAMAGE, 0);
		}

		public Properties attributes(ItemAttributeModifiers attributes)
		{
			return this.component(DataComponents.ATTRIBUTE_MODIFIERS, attributes);
		}
	}

	/**
	 * NeoForge's hook for fixing up a stack's data after it is loaded.
	 */
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
	}

	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
	}

	/**
	 * The stand-in's tooltip context carries only the registries.
	 */
	public interface TooltipContext
	{
		TooltipContext EMPTY = () -> null;

		HolderLookup.Provider registries();
	}

	/**
	 * The block item of the block, or air when it has none.
	 */
	public static Item byBlock(net.minecraft.world.level.block.Block block)
	{
		return block.asItem();
	}

	/**
	 * The translation key from the item's id, under "block." for a block item.
	 */
	public String getDescriptionId(ItemStack stack)
	{
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		String path = id == null ? "air" : id.getNamespace() + "." + id.getPath().replace('/', '.');
		return (this instanceof BlockItem ? "block." : "item.") + path;
	}

	public Component getName(ItemStack stack)
	{
		return Component.translatable(this.getDescriptionId(stack));
	}
}
