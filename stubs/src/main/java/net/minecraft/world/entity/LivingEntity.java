/*
 * Stand-in for the Minecraft host class LivingEntity: an entity with equipment slots and effects.
 * It holds only the members the mod calls.
 */
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class LivingEntity extends Entity
{
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level)
	{
		super(type, level);
	}

	public ItemStack getItemBySlot(EquipmentSlot slot)
	{
		return this.equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack)
	{
		this.equipment.put(slot, stack);
	}

	/**
	 * Stores the effect, replacing one of the same kind, and starts it.
	 */
	public boolean addEffect(MobEffectInstance effect)
	{
		this.activeEffects.put(effect.getEffect(), effect);
		effect.getEffect().value().onEffectStarted(this, effect.getAmplifier());
		return true;
	}

	public Collection<MobEffectInstance> getActiveEffects()
	{
		return this.activeEffects.values();
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect)
	{
		return this.activeEffects.get(effect);
	}

	public boolean swinging;
	public InteractionHand swingingArm;

	public void swing(InteractionHand hand)
	{
		this.swinging = true;
		this.swingingArm = hand;
	}

	public ItemStack getMainHandItem()
	{
		return this.getItemBySlot(EquipmentSlot.MAINHAND);
	}

	private final AttributeMap attributes = new AttributeMap();
	private LivingEntity lastHurtByMob;

	public AttributeMap getAttributes()
	{
		return this.attributes;
	}

	/**
	 * The instance of the attribute, or null when the entity has none.
	 */
	public AttributeInstance getAttribute(Holder<Attribute> attribute)
	{
		return this.attributes.hasAttribute(attribute) ? this.attributes.getInstance(attribute) : null;
	}

	public boolean isBaby()
	{
		return false;
	}

	public void setLastHurtByMob(LivingEntity mob)
	{
		this.lastHurtByMob = mob;
	}

	public LivingEntity getLastHurtByMob()
	{
		return this.lastHurtByMob;
	}
}
