/*
 * Stand-in for the Minecraft host class MushroomCow: a cow grown with red or brown mushrooms. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends Cow
{
	private MushroomType variant = MushroomType.RED;

	public MushroomCow(EntityType<? extends MushroomCow> type, Level level)
	{
		super(type, level);
	}

	public void setVariant(MushroomType variant)
	{
		this.variant = variant;
	}

	public MushroomType getVariant()
	{
		return this.variant;
	}

	public enum MushroomType
	{
		RED,
		BROWN
	}
}
