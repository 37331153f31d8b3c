/*
 * Makes a leggings-slot belt that stores heat in the BELT_HEAT component, starting at 0. While
 * worn in the legs slot, each tick that the wearer burns or stands in lava adds one heat, clears
 * the fire and gives short hidden fire resistance, until the enchantment-based maximum is reached.
 * In any other case the heat cools by an amount set by enchantments. The durability bar shows
 * spare heat capacity. Only Efficiency and Fire Protection can be applied.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import dallelin.core.common.Helpers;
import dallelin.core.common.item.ILoaderItemExtension;
import dallelin.terraqueous.Roster;

public class ItemBurniumBelt extends ArmorItem implements IArmor, ILoaderItemExtension
{
	public ItemBurniumBelt(Properties properties)
	{
		super(ArmorMaterials.BURNIUM, ArmorItem.Type.LEGGINGS, properties.component(Roster.DataComponents.BELT_HEAT.get(), 0));
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateBurniumBelt(stack);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level world, Entity entity, int itemSlot, boolean isSelected)
	{
		if (!stack.isEmpty() && entity instanceof LivingEntity living)
		{
			EquipmentSlot equipmentSlot = isEquipped(stack, entity);

			// Heat builds only in the legs slot. A belt carried anywhere else can only cool.
			if (equipmentSlot == EquipmentSlot.LEGS)
			{
				adjustHeat(stack, living);
			}
			else
			{
				int heat = stack.getOrDefault(Roster.DataComponents.BELT_HEAT.get(), 0);

				// Skipped at zero heat, so an idle cold belt is never rewritten.
				if (heat > 0) cooldown(stack, heat, world.registryAccess());
			}
		}
	}

	public static void adjustHeat(ItemStack stack, LivingEntity entity)
	{
		if (stack.isEmpty()) return;
		int heat = stack.getOrDefault(Roster.DataComponents.BELT_HEAT.get(), 0);

		if (entity.isOnFire() || entity.isInLava())
		{
			heat++;

			// This holds while the new heat is at most the maximum. With a maximum of 2400 and
			// stored heat of 2400, heat becomes 2401 and fails the test, so nothing is stored and
			// no protection is given, and fire hurts as normal.
			if (heat < getMax(stack, entity.registryAccess()) + 1)
			{
				stack.set(Roster.DataComponents.BELT_HEAT.get(), Mth.clamp(heat, 0, Short.MAX_VALUE));
				// The effect lasts 20 ticks, is ambient and shows no particles, and is renewed on
				// each burning tick. Fire-immune entities do not need it.
				if (!entity.fireImmune()) entity.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 20, 0, true, false));
				entity.clearFire();
			}
		}
		else if (heat > 0) cooldown(stack, heat, entity.registryAccess());
	}

	private static int getMax(ItemStack stack, HolderLookup.Provider provider)
	{
		int max = 2400;
		// Each Fire Protection level adds 2400, so level 4 gives 12000. The cap to Short.MAX_VALUE
		// only matters from level 13, where the sum would be 33600.
		if (provider != null) max += 2400 * Helpers.getEnchantmentLevel(stack, provider, Enchantments.FIRE_PROTECTION);
		return Math.min(max, Short.MAX_VALUE);
	}

	private static void cooldown(ItemStack stack, int heat, HolderLookup.Provider provider)
	{
		int reduction = 1;

		if (provider != null)
		{
			reduction += Helpers.getEnchantmentLevel(stack, provider, Enchantments.FIRE_PROTECTION);
			int efficiency = Helpers.getEnchantmentLevel(stack, provider, Enchantments.EFFICIENCY);
			// The total is (1 + Fire Protection) × (Efficiency + 1). With Fire Protection 2 and
			// Efficiency 3, that is 3 × 4 = 12 heat per call.
			if (efficiency > 0) reduction *= (efficiency + 1);
		}

		// Heat never drops below zero, even when the reduction exceeds it.
		stack.set(Roster.DataComponents.BELT_HEAT.get(), Mth.clamp(Math.max(0, heat - reduction), 0, Short.MAX_VALUE));
	}

	@Override
	public boolean isBarVisible(ItemStack stack)
	{
		// The bar is hidden at zero heat.
		return getDurabilityPercentage(stack) > 0.0D;
	}

	@Override
	public int getBarWidth(ItemStack stack)
	{
		// The width falls as heat rises: 1200 heat out of 2400 gives 0.5, and round(6.5) = 7 of 13
		// pixels.
		return Math.round(13.0F - ((float) getDurabilityPercentage(stack) * 13.0F));
	}

	public double getDurabilityPercentage(ItemStack stack)
	{
		if (stack.isEmpty()) return 0.0D;
		int heat = stack.getOrDefault(Roster.DataComponents.BELT_HEAT.get(), 0);
		// Uses the global registry access because there is no world here. A null provider makes
		// getMax fall back to the base 2400.
		return (double) heat / getMax(stack, Helpers.REGISTRY_ACCESS.get());
	}

	@Override
	public boolean isEnchantable(ItemStack stack)
	{
		return true;
	}

	@Override
	public int getEnchantmentValue()
	{
		// Enchantability matches the vanilla gold armour material.
		return net.minecraft.world.item.ArmorMaterials.GOLD.value().enchantmentValue();
	}

	@Override
	public boolean canApplyEnchantment(ItemStack stack, Holder<Enchantment> enchantment)
	{
		return enchantment.is(Enchantments.EFFICIENCY) || enchantment.is(Enchantments.FIRE_PROTECTION);
	}
}
