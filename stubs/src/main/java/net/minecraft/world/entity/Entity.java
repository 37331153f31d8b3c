/*
 * Stand-in for the Minecraft host class Entity: its level, position, rotation, sneaking and fire.
 * It holds only the members the mod calls; nothing moves by itself.
 */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;

public class Entity
{
	private final EntityType<?> type;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	private boolean shiftKeyDown;
	private int remainingFireTicks;

	public Entity(EntityType<?> type, Level level)
	{
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType()
	{
		return this.type;
	}

	public Level level()
	{
		return this.level;
	}

	public void setPos(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return this.x;
	}

	public double getY()
	{
		return this.y;
	}

	public double getZ()
	{
		return this.z;
	}

	public Vec3 position()
	{
		return new Vec3(this.x, this.y, this.z);
	}

	public BlockPos blockPosition()
	{
		return new BlockPos(Mth.floor(this.x), Mth.floor(this.y), Mth.floor(this.z));
	}

	public float getXRot()
	{
		return this.xRot;
	}

	public void setXRot(float xRot)
	{
		this.xRot = xRot;
	}

	public float getYRot()
	{
		return this.yRot;
	}

	public void setYRot(float yRot)
	{
		this.yRot = yRot;
	}

	public boolean isShiftKeyDown()
	{
		return this.shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown)
	{
		this.shiftKeyDown = shiftKeyDown;
	}

	public float getEyeHeight()
	{
		return 0.0F;
	}

	public Vec3 getEyePosition()
	{
		return new Vec3(this.x, this.y + this.getEyeHeight(), this.z);
	}

	/**
	 * The unit vector the entity looks along, from its pitch and yaw in degrees.
	 */
	public Vec3 getViewVector(float partialTicks)
	{
		double pitch = Math.toRadians(this.xRot);
		double yaw = Math.toRadians(-this.yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public void igniteForSeconds(float seconds)
	{
		this.remainingFireTicks = Math.max(this.remainingFireTicks, Mth.floor(seconds * 20.0F));
	}

	public int getRemainingFireTicks()
	{
		return this.remainingFireTicks;
	}

	/**
	 * The stand-in gives every entity a player-sized box at its position.
	 */
	public AABB getBoundingBox()
	{
		return new AABB(this.x - 0.3D, this.y, this.z - 0.3D, this.x + 0.3D, this.y + 1.8D, this.z + 0.3D);
	}

	private static final java.util.concurrent.atomic.AtomicInteger ENTITY_COUNTER = new java.util.concurrent.atomic.AtomicInteger();
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();
	private final int id = ENTITY_COUNTER.incrementAndGet();
	private final UUID uuid = UUID.randomUUID();
	public float fallDistance;
	private final List<DamageTaken> damageTaken = new ArrayList<>();
	private final List<SoundEvent> soundsPlayed = new ArrayList<>();

	public int getId()
	{
		return this.id;
	}

	public UUID getUUID()
	{
		return this.uuid;
	}

	public boolean isOnFire()
	{
		return this.remainingFireTicks > 0 && !this.fireImmune();
	}

	public void clearFire()
	{
		this.remainingFireTicks = 0;
	}

	public boolean fireImmune()
	{
		return false;
	}

	public DamageSources damageSources()
	{
		return DAMAGE_SOURCES;
	}

	/**
	 * The stand-in keeps every hit it is dealt and always takes it.
	 */
	public boolean hurt(DamageSource source, float amount)
	{
		this.damageTaken.add(new DamageTaken(source, amount));
		return true;
	}

	public List<DamageTaken> getDamageTaken()
	{
		return this.damageTaken;
	}

	public record DamageTaken(DamageSource source, float amount)
	{
	}

	public float getBbWidth()
	{
		return (float) (this.getBoundingBox().maxX - this.getBoundingBox().minX);
	}

	public float getBbHeight()
	{
		return (float) (this.getBoundingBox().maxY - this.getBoundingBox().minY);
	}

	public void teleportTo(double x, double y, double z)
	{
		this.setPos(x, y, z);
	}

	public void playSound(SoundEvent sound, float volume, float pitch)
	{
		this.soundsPlayed.add(sound);
	}

	public List<SoundEvent> getSoundsPlayed()
	{
		return this.soundsPlayed;
	}

	public void resetFallDistance()
	{
		this.fallDistance = 0.0F;
	}
}
