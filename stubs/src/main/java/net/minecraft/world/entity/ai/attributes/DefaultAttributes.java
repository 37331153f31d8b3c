/*
 * Stand-in for the Minecraft host class DefaultAttributes: the attributes each living entity type
 * is made with. Every living entity has the stand-in's living attributes, and a player its luck;
 * NeoForge's attribute modification event adds to them. It holds only the members the host calls.
 */
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes
{
	private static final AttributeSupplier LIVING = AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MAX_ABSORPTION).build();
	private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.PLAYER, new AttributeSupplier.Builder(LIVING).add(Attributes.LUCK).build()));

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type)
	{
		return SUPPLIERS.getOrDefault(type, LIVING);
	}

	/**
	 * Stand-in only: a builder from each type's attributes, for NeoForge's modification event.
	 */
	public static Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders()
	{
		Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new HashMap<>();
		SUPPLIERS.forEach((type, supplier) -> builders.put(type, new AttributeSupplier.Builder(supplier)));
		return builders;
	}

	/**
	 * Stand-in only: takes the modified attributes back, as NeoForge does after its event.
	 */
	public static void update(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders)
	{
		builders.forEach((type, builder) -> SUPPLIERS.put(type, builder.build()));
	}
}
