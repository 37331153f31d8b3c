/*
 * Stand-in for the Minecraft host class Attributes: the vanilla attributes the mod reads. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes
{
	public static final Holder<Attribute> LUCK = Holder.direct(new RangedAttribute("attribute.name.generic.luck", 0.0D, -1024.0D, 1024.0D));
	public static final Holder<Attribute> MAX_ABSORPTION = Holder.direct(new RangedAttribute("attribute.name.generic.max_absorption", 0.0D, 0.0D, 2048.0D));
	public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new RangedAttribute("attribute.name.generic.max_health", 20.0D, 1.0D, 1024.0D));
}
