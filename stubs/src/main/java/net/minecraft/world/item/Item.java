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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.neoforged.neoforge.common.extensions.IItemExtension;

public class Item implements ItemLike, IItemExtension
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

	/**
	 * A food the player can eat starts being eaten; anything else passes.
	 */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand)
	{
		ItemStack stack = player.getItemInHand(hand);
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food == null) return InteractionResultHolder.pass(stack);
		if (!player.canEat(food.canAlwaysEat())) return InteractionResultHolder.fail(stack);
		player.startUsingItem(hand);
		return InteractionResultHolder.consume(stack);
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

		public Properties food(FoodProperties food)
		{
			return this.component(DataComponents.FOOD, food);
		}

		public Properties rarity(Rarity rarity)
		{
			return this.component(DataComponents.RARITY, rarity);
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

	private EquipmentSlot equipmentSlot;
	private Item craftingRemainingItem;

	/**
	 * Stand-in only: the slot the item is worn in, as armour and shields say, or null.
	 */
	public EquipmentSlot getEquipmentSlot()
	{
		return this.equipmentSlot;
	}

	/**
	 * Stand-in only: sets what getEquipmentSlot gives.
	 */
	public Item setEquipmentSlot(EquipmentSlot slot)
	{
		this.equipmentSlot = slot;
		return this;
	}

	public boolean hasCraftingRemainingItem()
	{
		return this.craftingRemainingItem != null;
	}

	public Item getCraftingRemainingItem()
	{
		return this.craftingRemainingItem;
	}

	/**
	 * Stand-in only: sets what getCraftingRemainingItem gives, as Properties.craftRemainder does.
	 */
	public Item setCraftingRemainingItem(Item item)
	{
		this.craftingRemainingItem = item;
		return this;
	}

	/**
	 * Called after the stack broke a block; true when the stack counts as used. An item with no
	 * tool data does not.
	 */
	public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity)
	{
		return false;
	}

	/**
	 * The block item of the block, or air when it has none.
	 */
	public static Item byBlock(net.minecraft.world.level.block.Block block)
	{
		return block.asItem();
	}

	private String descriptionId;

	/**
	 * "item.<namespace>.<path>" from the item's registry id.
	 */
	public String getDescriptionId()
	{
		if (this.descriptionId == null) this.descriptionId = Util.makeDescriptionId("item", BuiltInRegistries.ITEM.getKey(this));
		return this.descriptionId;
	}

	public String getDescriptionId(ItemStack stack)
	{
		return this.getDescriptionId();
	}

	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected)
	{
	}

	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
	{
		return InteractionResult.PASS;
	}

	/**
	 * A food is eaten; anything else is left as it is.
	 */
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity)
	{
		FoodProperties food = stack.get(DataComponents.FOOD);
		return food != null ? livingEntity.eat(level, stack, food) : stack;
	}

	public boolean isBarVisible(ItemStack stack)
	{
		return stack.isDamaged();
	}

	public int getBarWidth(ItemStack stack)
	{
		return Math.round(13.0F - stack.getDamageValue() * 13.0F / stack.getMaxDamage());
	}

	public int getBarColor(ItemStack stack)
	{
		float health = Math.max(0.0F, (stack.getMaxDamage() - stack.getDamageValue()) / (float) stack.getMaxDamage());
		return java.awt.Color.HSBtoRGB(health / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
	}

	public boolean isEnchantable(ItemStack stack)
	{
		return stack.getMaxStackSize() == 1 && stack.has(DataComponents.MAX_DAMAGE);
	}

	public int getEnchantmentValue()
	{
		return 0;
	}

	public boolean isFoil(ItemStack stack)
	{
		return stack.isEnchanted();
	}

	public boolean isValidRepairItem(ItemStack stack, ItemStack repairCandidate)
	{
		return false;
	}

	/**
	 * The stand-in's items carry no tool rules: every block breaks at speed 1 and none needs them.
	 */
	public float getDestroySpeed(ItemStack stack, BlockState state)
	{
		return 1.0F;
	}

	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state)
	{
		return false;
	}

	public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker)
	{
	}

	public Component getName(ItemStack stack)
	{
		return Component.translatable(this.getDescriptionId());
	}
}
