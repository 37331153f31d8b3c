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
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.damagesource.DamageSource;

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

	public boolean removeEffect(Holder<MobEffect> effect)
	{
		return this.activeEffects.remove(effect) != null;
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

	public ItemStack getItemInHand(InteractionHand hand)
	{
		return this.getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack)
	{
		this.setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	private BlockPos sleepingPos;
	private InteractionHand usedHand;

	/**
	 * Starts using the stack in the hand, as eating or drinking does.
	 */
	public void startUsingItem(InteractionHand hand)
	{
		this.usedHand = hand;
	}

	/**
	 * Ends the use once its time is up: the stack is finished and what it leaves is put in the
	 * hand.
	 */
	public void completeUsingItem()
	{
		if (this.usedHand == null) return;
		InteractionHand hand = this.usedHand;
		this.usedHand = null;
		this.setItemInHand(hand, this.getItemInHand(hand).finishUsingItem(this.level(), this));
	}

	/**
	 * Eats one of the stack.
	 */
	public ItemStack eat(Level level, ItemStack food, net.minecraft.world.food.FoodProperties foodProperties)
	{
		food.consume(1, this);
		return food;
	}

	public void startSleeping(BlockPos pos)
	{
		this.sleepingPos = pos;
	}

	public boolean isSleeping()
	{
		return this.sleepingPos != null;
	}

	public void swing(InteractionHand hand)
	{
		this.swinging = true;
		this.swingingArm = hand;
	}

	/**
	 * The slot the stack is worn in: its item's equipment slot, or the main hand.
	 */
	public EquipmentSlot getEquipmentSlotForItem(ItemStack stack)
	{
		EquipmentSlot slot = stack.getItem().getEquipmentSlot();
		return slot == null ? EquipmentSlot.MAINHAND : slot;
	}

	private final AttributeMap attributes = new AttributeMap(DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) this.getType()));
	private float health = (float) this.attributes.getValue(Attributes.MAX_HEALTH);
	private LivingEntity lastHurtByMob;

	public AttributeMap getAttributes()
	{
		return this.attributes;
	}

	public float getHealth()
	{
		return this.health;
	}

	public void setHealth(float health)
	{
		this.health = Math.clamp(health, 0.0F, this.getMaxHealth());
	}

	public float getMaxHealth()
	{
		return (float) this.attributes.getValue(Attributes.MAX_HEALTH);
	}

	public void heal(float amount)
	{
		if (this.health > 0.0F) this.setHealth(this.health + amount);
	}

	public boolean isBaby()
	{
		return false;
	}

	public ItemStack getMainHandItem()
	{
		return this.getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem()
	{
		return this.getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void setLastHurtByMob(LivingEntity mob)
	{
		this.lastHurtByMob = mob;
	}

	/**
	 * Whom the death is credited to: the stand-in credits the last mob that hurt it.
	 */
	public LivingEntity getKillCredit()
	{
		return this.lastHurtByMob;
	}

	private float absorptionAmount;

	public AttributeInstance getAttribute(Holder<Attribute> attribute)
	{
		return this.getAttributes().getInstance(attribute);
	}

	public float getAbsorptionAmount()
	{
		return this.absorptionAmount;
	}

	public void setAbsorptionAmount(float absorptionAmount)
	{
		this.absorptionAmount = Math.clamp(absorptionAmount, 0.0F, this.getMaxAbsorption());
	}

	public final float getMaxAbsorption()
	{
		return (float) this.attributes.getValue(Attributes.MAX_ABSORPTION);
	}

	/**
	 * Pushed away from the given direction with the given strength, as the host does.
	 */
	public void knockback(double strength, double x, double z)
	{
		if (strength <= 0.0D) return;
		double length = Math.sqrt(x * x + z * z);
		if (length < 1.0E-5D) return;
		net.minecraft.world.phys.Vec3 motion = this.getDeltaMovement();
		double dx = x / length * strength;
		double dz = z / length * strength;
		this.setDeltaMovement(motion.x / 2.0D - dx, this.onGround() ? Math.min(0.4D, motion.y / 2.0D + strength) : motion.y, motion.z / 2.0D - dz);
	}

	public LivingEntity getLastHurtByMob()
	{
		return this.lastHurtByMob;
	}

	/**
	 * A living entity keeps each hit it takes and loses that much health; Fire Resistance turns
	 * away fire damage (onFire is the stand-in's only kind in the host's is_fire tag); armour,
	 * immunity time and death are left out.
	 */
	@Override
	public boolean hurt(DamageSource source, float amount)
	{
		if (source == this.damageSources().onFire() && this.getEffect(net.minecraft.world.effect.MobEffects.FIRE_RESISTANCE) != null) return false;
		this.getDamageTaken().add(new DamageTaken(source, amount));
		this.setHealth(this.getHealth() - amount);
		return true;
	}
}
