/*
 * Stand-in for the Minecraft host class SoundType: the sounds a block makes when broken, stepped
 * on, placed, hit and fallen on. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType
{
	public static final SoundType STONE = new SoundType(1.0F, 1.0F, "stone");

	private final float volume;
	private final float pitch;
	private final SoundEvent breakSound;
	private final SoundEvent stepSound;
	private final SoundEvent placeSound;
	private final SoundEvent hitSound;
	private final SoundEvent fallSound;

	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound)
	{
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.stepSound = stepSound;
		this.placeSound = placeSound;
		this.hitSound = hitSound;
		this.fallSound = fallSound;
	}

	private SoundType(float volume, float pitch, String name)
	{
		// Minecraft's STONE, GRASS and WOOL use the registered SoundEvents constants; the stub
		// makes new events from the ids, so they need not be the same objects as those.
		this(volume, pitch, sound("block." + name + ".break"), sound("block." + name + ".step"), sound("block." + name + ".place"), sound("block." + name + ".hit"), sound("block." + name + ".fall"));
	}

	private static SoundEvent sound(String id)
	{
		return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id));
	}

	public float getVolume()
	{
		return this.volume;
	}

	public float getPitch()
	{
		return this.pitch;
	}

	public SoundEvent getBreakSound()
	{
		return this.breakSound;
	}

	public SoundEvent getStepSound()
	{
		return this.stepSound;
	}

	public SoundEvent getPlaceSound()
	{
		return this.placeSound;
	}

	public SoundEvent getHitSound()
	{
		return this.hitSound;
	}

	public SoundEvent getFallSound()
	{
		return this.fallSound;
	}

	public static final SoundType WOOD = new SoundType(1.0F, 1.0F, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_STEP, SoundEvents.WOOD_PLACE, SoundEvents.WOOD_HIT, SoundEvents.WOOD_FALL);

	public static final SoundType GLASS = new SoundType(1.0F, 1.0F, SoundEvents.GLASS_BREAK, SoundEvents.GLASS_STEP, SoundEvents.GLASS_PLACE, SoundEvents.GLASS_HIT, SoundEvents.GLASS_FALL);

	public static final SoundType GRASS = new SoundType(1.0F, 1.0F, "grass");

	public static final SoundType WOOL = new SoundType(1.0F, 1.0F, "wool");
}
