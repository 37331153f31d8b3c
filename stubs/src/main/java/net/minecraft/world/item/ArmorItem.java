/*
 * Stand-in for the Minecraft host class ArmorItem: an item worn in one armor slot, of one armor
 * material. It holds only the members the mod calls or overrides.
 */
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item
{
	protected final ArmorItem.Type type;
	protected final Holder<ArmorMaterial> material;

	public ArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties)
	{
		// Only material and type are kept here; the game's constructor also builds armor,
		// toughness and knockback-resistance attribute modifiers and registers a dispenser
		// behavior.
		super(properties);
		this.material = material;
		this.type = type;
	}

	public ArmorItem.Type getType()
	{
		return this.type;
	}

	public Holder<ArmorMaterial> getMaterial()
	{
		return this.material;
	}

	public EquipmentSlot getEquipmentSlot()
	{
		return this.type.getSlot();
	}

	@Override
	public int getEnchantmentValue()
	{
		return this.material.value().enchantmentValue();
	}

	public int getDefense()
	{
		return this.material.value().getDefense(this.type);
	}

	public enum Type implements StringRepresentable
	{
		HELMET(EquipmentSlot.HEAD, "helmet"),
		CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
		LEGGINGS(EquipmentSlot.LEGS, "leggings"),
		BOOTS(EquipmentSlot.FEET, "boots"),
		BODY(EquipmentSlot.BODY, "body");

		private final EquipmentSlot slot;
		private final String name;

		private Type(EquipmentSlot slot, String name)
		{
			this.slot = slot;
			this.name = name;
		}

		public EquipmentSlot getSlot()
		{
			return this.slot;
		}

		public String getName()
		{
			return this.name;
		}

		@Override
		public String getSerializedName()
		{
			return this.name;
		}
	}
}
