/*
 * Implements the game's armor-material interface by holding values fixed at construction and
 * returning them from its overrides. The per-slot values come from functions applied to the
 * requested EquipmentSlot, so one material can differ by slot. The repair ingredient is built
 * lazily the first time it is requested. UTILITY is the single shared instance: its durability
 * function gives 100 and its damage-reduction function gives 0 for every slot.
 */
package dallelin.terraqueous.common.item;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.LazyLoadedValue;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ArmorMaterial implements net.minecraft.world.item.ArmorMaterial
{
	/**
	 * Both slot lambdas ignore their argument, so every slot gets the same numbers.
	 */
	public static final ArmorMaterial UTILITY = new ArmorMaterial
		(
			"utility",
			(slot) -> { return 100; },
			(slot) -> { return 0; },
			0, // Enchantment Factor
			SoundEvents.f_11675_,
			0F, // Toughness
			() -> Ingredient.f_43901_
		);


	private final String name;
	private final Function<EquipmentSlot, Integer> durability;
	private final Function<EquipmentSlot, Integer> damageReduction;
	private final int enchantability;
	private final SoundEvent soundEvent;
	private final float toughness;
	private final LazyLoadedValue<Ingredient> repairMaterial;

	public ArmorMaterial(String name, Function<EquipmentSlot, Integer> durability, Function<EquipmentSlot, Integer> damageReduction, int enchantability, SoundEvent sound, float toughness, Supplier<Ingredient> repairMaterial)
	{
		this.name = name;
		this.durability = durability;
		this.damageReduction = damageReduction;
		this.enchantability = enchantability;
		this.soundEvent = sound;
		this.toughness = toughness;
		// Wrapping the supplier delays building the Ingredient until the first request and reuses
		// that result afterwards.
		this.repairMaterial = new LazyLoadedValue<Ingredient>(repairMaterial);
	}

	@Override
	public int m_7366_(EquipmentSlot slot)
	{
		// Applies the stored function to the slot; for UTILITY any slot yields 100.
		return durability.apply(slot);
	}

	@Override
	public int m_7365_(EquipmentSlot slot)
	{
		return damageReduction.apply(slot);
	}

	@Override
	public int m_6646_()
	{
		return enchantability;
	}

	@Override
	public float m_6649_()
	{
		return 0;
	}

	@Override
	public SoundEvent m_7344_()
	{
		return soundEvent;
	}

	@Override
	public Ingredient m_6230_()
	{
		// The first call runs the stored supplier, and later calls return the same Ingredient.
		return repairMaterial.m_13971_();
	}

	/**
	 * OnlyIn marks this client-only, so server-side code must not rely on it being present.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public String m_6082_ ()
	{
		return name;
	}

	@Override
	public float m_6651_()
	{
		return toughness;
	}
}
